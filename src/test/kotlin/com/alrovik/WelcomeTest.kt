/*
 * Covers two screens. On Welcome, a tap fetches site settings, stores them and moves on to login.
 * On the update screen, the button opens a Play Store page. The server is started only in the test
 * that needs it, so the unreachable-server test runs with nothing listening. A progress dialog
 * shows while the request runs and hides when it fails, leaving the user on Welcome with no
 * settings stored.
 */
package com.alrovik

import android.content.Intent
import android.widget.TextView
import com.alrovik.stubs.StubServer
import com.alrovik.ui.base.Application
import com.alrovik.ui.update_app.UpdateApp
import com.alrovik.ui.welcome.Welcome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    /**
     * Nullable because only one test starts a server; stopServer skips the stop when it is null.
     */
    private var server: StubServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun tappingWelcomeStoresTheServersSiteSettingsAndOpensLogin() {
        // Serving signup_verify as "7" gives a distinct value to look for in the stored settings.
        server = startServer().apply { data.getAsJsonObject("site_settings").addProperty("signup_verify", "7") }
        val app = launchApp()
        val welcome = app.screen as Welcome
        val text = welcome.requireView().findViewById<TextView>(R.id.tvWelcome)
        assertEquals(R.id.welcome, app.navController.currentDestination!!.id)
        assertTrue(text.text.isNotEmpty())

        text.performClick()
        idleUntil { app.navController.currentDestination!!.id == R.id.login }

        assertEquals("7", Application.preferences.siteSettings!!.signup_verify)
        // The tap also sets the welcomed flag in alrovik_preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("alrovik_preferences", 0).getBoolean("welcomed", false))
    }

    @Test
    fun anUnreachableServerLeavesTheUserOnWelcome() {
        val app = launchApp()
        val welcome = app.screen as Welcome
        welcome.requireView().findViewById<TextView>(R.id.tvWelcome).performClick()
        // The dialog is showing right after the tap, before the failed request returns.
        assertTrue(welcome.progressDialog.isShowing)

        idleUntil { !welcome.progressDialog.isShowing }
        assertEquals(R.id.welcome, app.navController.currentDestination!!.id)
        assertEquals(null, Application.preferences.siteSettings)
    }

    @Test
    fun updateAppOpensTheStorePage() {
        val app = launchApp()
        val updateApp = app.open(R.id.update_app) as UpdateApp
        updateApp.requireView().findViewById<TextView>(R.id.tvUpdate).performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The started intent views a Play Store details page, checked by host and path.
        assertEquals("play.google.com", started.data!!.host)
        assertEquals("/store/apps/details", started.data!!.path)
    }
}
