/*
 * Runs the guest signup dialog against the StubServer, reaching it from login the same way the
 * login screen does. Saved site settings decide where a successful signup goes. Settings built
 * with "1" lead to phone verification, with the new user's details as arguments. Settings built
 * with "0" lead home when a restaurant is stored, and to splash when none is. The form rejects a
 * blank first name or a malformed email before any request is sent. A duplicate email comes back
 * as the server's refusal in a toast and leaves the server's users unchanged.
 */
package com.alrovik

import android.view.View
import com.alrovik.data.model.ReferralSettings
import com.alrovik.data.model.RestaurantDetail
import com.alrovik.data.model.SiteSettings
import com.alrovik.databinding.FragmentSignupBinding
import com.alrovik.ui.MainActivity
import com.alrovik.ui.base.Application
import com.alrovik.ui.login.LoginDirections
import com.alrovik.ui.signup.SignupDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignupTest {
    @get:Rule
    val standIn = StandIn()
    private val server get() = standIn.server
    private lateinit var app: MainActivity

    /** Opens the guest signup the way the login screen does. */
    private fun openSignup(): FragmentSignupBinding {
        app = launchApp()
        app.navController.navigate(R.id.login)
        // The "menu" passed here reappears as home's redirectTo after a signup that skips
        // verification.
        app.navController.navigate(LoginDirections.actionLoginToSignupDialog("menu"))
        idle()
        return (app.screen as SignupDialog).viewDataBinding!!
    }

    private fun FragmentSignupBinding.submit(firstName: String, email: String) {
        etFirstName.setText(firstName)
        // Last name and mobile are fixed, so each test varies only first name and email.
        etLastName.setText("Jones")
        etEmail.setText(email)
        etMobile.setText("07700900123")
        btnSignup.performClick()
    }

    /**
     * Read from the server's data on every access, so counts taken before and after a submit can
     * be compared.
     */
    private val users get() = server.data.getAsJsonArray("users")

    @Test
    fun aGuestSignsUpAndIsSentToPhoneVerification() {
        Application.preferences.saveSiteSettings(SiteSettings("1"))
        val form = openSignup()
        assertEquals("Guest Details", form.tvCreateAccount.text.toString())
        // In guest mode the password, referral and sign-in fields are hidden.
        listOf(form.etPassword, form.etConfirmPassword, form.etReferral, form.tvSignin, form.tvAlreadyAccount)
            .forEach { assertEquals(View.GONE, it.visibility) }

        form.submit("Robin", "robin@example.com")
        idleUntil { app.navController.currentDestination!!.id == R.id.phone_email_verify }

        // The new user is the last entry in the server's list; its id must match both the stored
        // user and the customer_id argument.
        val created = users.last().asJsonObject
        assertEquals("robin@example.com", created["email"].asString)
        assertEquals(created["id"].asInt, Application.preferences.loggedInUserDetails!!.id)
        val args = app.navController.currentBackStackEntry!!.arguments!!
        assertEquals(created["id"].asInt, args.getInt("customer_id"))
        assertEquals("Robin", args.getString("first_name"))
        assertEquals("Jones", args.getString("last_name"))
        assertEquals("robin@example.com", args.getString("username"))
        assertEquals("07700900123", args.getString("customer_phone"))
    }

    @Test
    fun withoutVerificationTheGuestGoesHomeWhenARestaurantIsStoredElseToSplash() {
        Application.preferences.saveSiteSettings(SiteSettings("0"))
        Application.preferences.currentRestaurantDetail = RestaurantDetail(1, "Alrovik")
        openSignup().submit("Robin", "robin@example.com")
        idleUntil { app.navController.currentDestination!!.id == R.id.home }
        assertEquals("menu", app.navController.currentBackStackEntry!!.arguments!!.getString("redirectTo"))

        // Clearing the stored restaurant sends the next guest to splash instead of home.
        Application.preferences.currentRestaurantDetail = null
        openSignup().submit("Sam", "sam@example.com")
        idleUntil { app.navController.currentDestination!!.id == R.id.splash }
    }

    @Test
    fun theFormChecksItsFieldsAndShowsTheServersRefusal() {
        // Referral settings built with "YES" make the referral field visible even in guest mode.
        Application.preferences.referral = ReferralSettings("YES")
        val form = openSignup()
        assertEquals(View.VISIBLE, form.etReferral.visibility)
        val before = users.size()

        // A single space counts as no first name, so the first-name error shows.
        form.submit(" ", "robin@example.com")
        assertEquals("Please enter first name", form.etFirstName.error)
        form.submit("Robin", "not-an-email")
        // The next submit clears the earlier first-name error before it checks the email.
        assertNull(form.etFirstName.error)
        assertEquals("Please enter valid email", form.etEmail.error)
        // Running the looper and finding the user count unchanged shows that no invalid submit
        // created a user.
        idle()
        assertEquals(before, users.size())

        form.submit("Asha", "ASHA@example.com")
        idleUntil { ShadowToast.getTextOfLatestToast() == "The email has already been taken." }
        assertEquals(before, users.size())
        assertNull(Application.preferences.loggedInUserDetails)
        assertEquals(R.id.signupDialog, app.navController.currentDestination!!.id)

        // The back arrow closes the dialog and returns to login.
        form.ivBackArrow.performClick()
        idle()
        assertEquals(R.id.login, app.navController.currentDestination!!.id)
    }
}
