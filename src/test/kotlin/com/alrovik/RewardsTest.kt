/*
 * Opens the Rewards screen for a stored user with a chosen point total and checks its texts,
 * progress bar and the intents its buttons start. Progress is measured against 100 points. 35
 * points fills 35 and leaves 65 to go, while 120 caps the bar at 100 and switches the info line to
 * the redemption offer. Share actions must carry the screen's own message, which holds the
 * referral code.
 */
package com.alrovik

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alrovik.databinding.FragmentRewardsBinding
import com.alrovik.ui.MainActivity
import com.alrovik.ui.rewards.Rewards
import com.facebook.FacebookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    private lateinit var app: MainActivity

    private fun openRewards(points: Int): FragmentRewardsBinding {
        storeUser(points, "ABC")
        app = launchApp()
        return (app.open(R.id.rewards) as Rewards).viewDataBinding!!
    }

    /**
     * Clicks, lets the main looper run, and returns the next activity the app asked to start, or
     * null if none.
     */
    private fun View.click(): Intent? {
        performClick()
        idle()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * The screen's built share text; intents are compared with it rather than with a fixed string.
     */
    private val message get() = (app.screen as Rewards).message!!

    @Test
    fun rewardsShowsTheUsersCodeAndPointsAndSharesTheReferral() {
        val screen = openRewards(35)
        assertEquals("Use code: ABC", screen.tvReferralCode.text.toString())
        assertEquals("You have 35 points", screen.tvRewardPoints.text.toString())
        assertEquals(35, screen.pbPoints.progress)
        // 100 - 35 = 65 points remain before the 10% offer.
        assertEquals("Earn 65 points more to get 10% off", screen.tvRewardPointsInfo.text.toString())
        assertTrue(message.contains("ABC"))

        val whatsapp = screen.fabWhatsapp.click()!!
        assertEquals(Intent.ACTION_SEND, whatsapp.action)
        // The send intent is pinned to the WhatsApp package rather than left to a chooser.
        assertEquals("com.whatsapp", whatsapp.`package`)
        assertEquals(message, whatsapp.getStringExtra(Intent.EXTRA_TEXT))

        val chooser = screen.fabShare.click()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals(message, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))

        val website = screen.tvWebsite.click()!!
        assertEquals(Intent.ACTION_VIEW, website.action)
        assertEquals(Uri.parse(app.getString(R.string.complete_website)), website.data)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        // Tapping Facebook, once INTERNET is granted, starts FacebookActivity.
        assertEquals(FacebookActivity::class.java.name, screen.fabFacebook.click()!!.component!!.className)
    }

    @Test
    fun fullPointsMissingWhatsappAndTheLinksToOtherScreens() {
        val screen = openRewards(120)
        assertEquals(100, screen.pbPoints.progress)
        assertEquals("Get 10% off on loyalty points redemption", screen.tvRewardPointsInfo.text.toString())

        // With checkActivities on, Robolectric refuses intents that nothing resolves, so the
        // WhatsApp send fails as if the app were missing and the screen shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        screen.fabWhatsapp.performClick()
        assertEquals("WhatsApp is not installed.", ShadowToast.getTextOfLatestToast())

        screen.llReferralWorks.performClick()
        assertEquals(R.id.webview, app.navController.currentDestination!!.id)
        // The referral-works link opens the in-app webview with this url argument.
        assertEquals("https://www.app.example/users/referralWorks", app.navController.currentBackStackEntry!!.arguments!!.getString("url"))

        // Back and idle bring Rewards to the top again so its binding is current for the history
        // tap.
        app.onBackPressedDispatcher.onBackPressed()
        idle()
        (app.screen as Rewards).viewDataBinding!!.llReferralHistory.performClick()
        assertEquals(R.id.rewards_history, app.navController.currentDestination!!.id)
    }
}
