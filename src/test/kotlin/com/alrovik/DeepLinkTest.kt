/*
 * Launches MainActivity with ACTION_VIEW intents for alrovik links and checks the navigation
 * destination each one lands on. Both tests store a user first, because profile links go to login
 * when none is stored. Path segments after the host choose a screen or carry an argument, as the
 * order link's 123 arriving as orderId shows.
 */
package com.alrovik

import android.content.Intent
import android.net.Uri
import com.alrovik.ui.MainActivity
import com.alrovik.ui.rewards.Rewards
import com.alrovik.ui.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /** Opens the app with a link, as the system does for a link of the app's scheme. */
    private fun openLink(url: String): MainActivity = launchApp(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * Reads the current destination's id; the !! fails the test if navigation produced none.
     */
    private val MainActivity.destination get() = navController.currentDestination!!.id

    @Test
    fun anOrderLinkOpensThatOrdersReceipt() {
        storeUser()
        val app = openLink("alrovik://profile/orders/123")
        assertEquals(R.id.order_receipt, app.destination)
        assertEquals("123", app.navController.currentBackStackEntry!!.arguments!!.getString("orderId"))
    }

    @Test
    fun linksAreRoutedByHostAndPathAndLoginGuardsProfileLinks() {
        storeUser()
        openLink("alrovik://profile/rewards").let { assertEquals(R.id.rewards, it.destination); assertTrue(it.screen is Rewards) }
        openLink("alrovik://settings/notifications").let { assertEquals(R.id.notification, it.destination) }
        openLink("alrovik://home/restaurants/5").let { assertEquals(R.id.home, it.destination) }
        // With an id, home/restaurants reaches home; without one it falls back to deepLink, as an
        // unknown host does.
        openLink("alrovik://home/restaurants").let { assertEquals(R.id.deepLink, it.destination) }
        openLink("alrovik://elsewhere/page").let { assertEquals(R.id.deepLink, it.destination) }
        openLink("alrovik://settings").let { assertEquals(R.id.settings, it.destination); assertTrue(it.screen is Settings) }

        // Clearing the stored user logs out, so the next profile link meets the login guard.
        com.alrovik.ui.base.Application.preferences.saveLoggedInUserDetails(null)
        openLink("alrovik://profile").let { assertEquals(R.id.login, it.destination) }
    }
}
