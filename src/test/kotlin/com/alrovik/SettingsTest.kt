/*
 * Exercises the Settings screen: which rows a guest or a logged-in user sees, where each row
 * leads, and the logout and delete-account confirmations. Each row is checked by tapping it,
 * recording the destination and pressing back, so one launch covers several rows. Dialogs are
 * taken from Robolectric's latest-dialog record and their buttons are tapped by id. Confirming
 * logout or deletion clears the stored user and starts MainActivity again, and deletion also
 * changes the server's carts and users.
 */
package com.alrovik

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.alrovik.data.remote.ApiService
import com.alrovik.databinding.FragmentSettingBinding
import com.alrovik.ui.MainActivity
import com.alrovik.ui.base.Application
import com.alrovik.ui.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val standIn = StandIn()
    private val server get() = standIn.server
    private lateinit var app: MainActivity

    private fun openSettings(): FragmentSettingBinding {
        app = launchApp()
        return (app.open(R.id.settings) as Settings).viewDataBinding!!
    }

    /** Taps the row, notes where the app lands, and comes back to Settings. */
    private fun landsOn(row: (FragmentSettingBinding) -> View): Int {
        // Takes the binding from the current screen on each call, since going back may have
        // recreated the Settings view.
        row((app.screen as Settings).viewDataBinding!!).performClick()
        idle()
        val landed = app.navController.currentDestination!!.id
        // Going back leaves Settings on top for the next row.
        app.onBackPressedDispatcher.onBackPressed()
        idle()
        return landed
    }

    private fun openDialog(row: View): Dialog {
        row.performClick()
        idle()
        // The newest dialog is taken to be the one this tap opened, and it must be showing.
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    private fun Dialog.tap(id: Int) {
        findViewById<TextView>(id).performClick()
        idle()
    }

    @Test
    fun settingsShowsItsRowsForAUserAndEachLandsOnItsScreen() {
        storeUser()
        val screen = openSettings()
        assertEquals("Settings", screen.included.tvScreenTitle.text.toString())
        assertEquals("App Version 1.0", screen.tvAppVersion.text.toString())
        // A logged-in user sees the feedback, logout and delete rows.
        listOf(screen.llFeedback, screen.llLogout, screen.llDeleteAccount).forEach { assertEquals(View.VISIBLE, it.visibility) }

        assertEquals(R.id.notification, landsOn { it.llNotification })
        assertEquals(R.id.help, landsOn { it.llHelp })
        assertEquals(R.id.about, landsOn { it.llAbout })
        assertEquals(R.id.feedback, landsOn { it.llFeedback })
    }

    @Test
    fun aGuestSeesNoAccountRowsAndIsSentToLogin() {
        val screen = openSettings()
        listOf(screen.llFeedback, screen.llLogout, screen.llDeleteAccount).forEach { assertEquals(View.GONE, it.visibility) }
        // A guest tapping Notifications is sent to login instead.
        assertEquals(R.id.login, landsOn { it.llNotification })
    }

    @Test
    fun logoutAsksFirstThenForgetsTheUserAndRestartsTheApp() {
        storeUser()
        val screen = openSettings()
        // Cancel dismisses the dialog without logging out, so the user is still stored.
        openDialog(screen.llLogout).tap(R.id.tvCancel)
        assertNotNull(Application.preferences.loggedInUserDetails)

        val dialog = openDialog(screen.llLogout)
        assertEquals("Are you sure you want to logout?", dialog.findViewById<TextView>(R.id.tvInfo).text.toString())
        dialog.tap(R.id.tvConfirm)
        assertNull(Application.preferences.loggedInUserDetails)
        assertFalse(Application.isLoggedIn())
        // Logout starts MainActivity again, seen as the next started activity.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingTheAccountEmptiesTheCartThenDeletesTheAccountOnTheServer() {
        storeUser()
        val dialog = openDialog(openSettings().llDeleteAccount)
        assertEquals("Are you sure you want to delete your account?", dialog.findViewById<TextView>(R.id.tvInfo).text.toString())
        dialog.tap(R.id.tvConfirm)
        // Deletion goes through server calls on other threads, so the test polls until the stored
        // user is cleared.
        idleUntil { Application.preferences.loggedInUserDetails == null }

        // No cart with customer_id "1" remains in the server's data.
        assertTrue(server.data.getAsJsonArray("carts").none { it.asJsonObject["customer_id"].asString == "1" })
        // The profile call for user 1 now fails with an IOException whose message is the server's
        // "User not found".
        val error = runCatching { ApiService.getProfile("1") }.exceptionOrNull()
        assertTrue(error is IOException && error.message == "User not found")
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
