/*
 * Checks the generated navigation directions of several screens: each action, fired from its
 * source destination, must reach the expected target and deliver every argument it packed. Each
 * call to check stores a user and does a fresh launch. It then returns to the source before every
 * action, so actions defined only on that destination can resolve. Assertion messages carry the
 * action's resource name, and the compared values are resource names rather than ids, so a failure
 * says which route went wrong. The login test also probes how redirectTo defaults when no value is
 * given.
 */
package com.alrovik

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alrovik.ui.MainActivity
import com.alrovik.ui.address_book.AddressBookDirections
import com.alrovik.ui.dinein_cart.DineInCartCheckoutDirections
import com.alrovik.ui.home.HomeMenuFragmentDirections
import com.alrovik.ui.login.LoginArgs
import com.alrovik.ui.login.LoginDirections
import com.alrovik.ui.postcode.EnterPostcodeDirections
import com.alrovik.ui.profile.ProfileFragmentDirections
import com.alrovik.ui.splash.SplashDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DirectionsTest {

    /** From the screen's destination, each direction lands on its target with the bundle it built. */
    private fun check(from: Int, vararg directions: Pair<NavDirections, Int>) {
        // A stored user keeps the login guard from redirecting targets such as profile screens
        // away from their destination.
        storeUser()
        val app = launchApp()
        for ((direction, target) in directions) {
            // An action id resolves from the current destination, so without this step the second
            // action would start from the previous action's target and could fail to resolve.
            app.navController.navigate(from)
            app.navController.navigate(direction)
            // Runs pending main-looper work so the target fragment is created before the checks.
            idle()
            // Message is the action's name; expected and actual are destination entry names, which
            // read better than ids when they differ.
            assertEquals(app.resources.getResourceEntryName(direction.actionId),
                app.resources.getResourceEntryName(target), app.resources.getResourceEntryName(app.navController.currentDestination!!.id))
            // Only the keys the direction packed are compared; the arrived bundle may hold more,
            // such as defaults from the destination's declared arguments.
            val expected = direction.arguments
            val arrived = app.navController.currentBackStackEntry!!.arguments!!
            for (key in expected.keySet()) {
                // Bundle.get is deprecated but reads any value type, so one loop compares strings,
                // ints and booleans alike.
                @Suppress("DEPRECATION")
                assertEquals(key, expected.get(key), arrived.get(key))
            }
        }
    }

    /**
     * Decodes the current entry's arguments through the generated LoginArgs class.
     */
    private val MainActivity.loginArgs get() = LoginArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!)

    @Test
    fun splashAndPostcodeDirections() {
        // Every route out of splash, including those taking a redirect string, a boolean or both.
        check(R.id.splash,
            SplashDirections.actionSplashToWelcome() to R.id.welcome,
            SplashDirections.actionSplashToLogin("cart") to R.id.login,
            SplashDirections.actionSplashToHome("menu", true) to R.id.home,
            SplashDirections.actionSplashToPostcode() to R.id.postcode,
            SplashDirections.actionSplashToProfileEdit(true) to R.id.profile_edit,
            SplashDirections.actionSplashToUpdateApp() to R.id.update_app,
            SplashDirections.actionSplashToMaintenance() to R.id.maintenance)
        // Postcode routes back to splash and on to home and login.
        check(R.id.postcode,
            EnterPostcodeDirections.actionPostcodeToSplash() to R.id.splash,
            EnterPostcodeDirections.actionPostcodeToHome("menu", true) to R.id.home,
            EnterPostcodeDirections.actionPostcodeToLogin("cart") to R.id.login)
    }

    @Test
    fun loginDirectionsAndItsArgs() {
        // The phone/email verify action packs seven arguments, e.g. 7, "Robin" and "phone"; each
        // must arrive under its key.
        check(R.id.login,
            LoginDirections.actionLoginToSignup("cart") to R.id.signup,
            LoginDirections.actionLoginToPostcode() to R.id.postcode,
            LoginDirections.actionLoginToProfileEdit(true) to R.id.profile_edit,
            LoginDirections.actionLoginToPhoneEmailVerify(7, "Robin", "Jones", "robin", "0770", "phone", true) to R.id.phone_email_verify,
            LoginDirections.actionLoginToHome("menu", true) to R.id.home,
            LoginDirections.loginToVerifyEmailOtpBottomsheet("email", true) to R.id.verify_email_otp,
            LoginDirections.actionLoginToSignupDialog("menu") to R.id.signupDialog)

        // These steps use no check call; they probe redirectTo when the caller gives a value and
        // when it gives none.
        val app = launchApp()
        app.navController.navigate(R.id.home)
        app.navController.navigate(HomeMenuFragmentDirections.actionHomeToLogin("cart"))
        // A value passed to the action arrives unchanged.
        assertEquals("cart", app.loginArgs.redirectTo)
        app.navController.navigate(R.id.profile)
        app.navController.navigate(ProfileFragmentDirections.actionProfileToLogin())
        // With no value given, the default applies, and the assertion shows that default is the
        // string "null", not a null reference.
        assertEquals("null", app.loginArgs.redirectTo)
        // Navigating by destination id with an empty Bundle gives the same "null", so the default
        // also applies when no action is involved.
        app.navController.navigate(R.id.login, Bundle())
        assertEquals("null", app.loginArgs.redirectTo)
    }

    @Test
    fun homeDirections() {
        // Arguments such as "{}" or "9" are opaque strings here; only their round trip through the
        // bundle is checked.
        check(R.id.home,
            HomeMenuFragmentDirections.actionHomeToProfileEdit() to R.id.profile_edit,
            HomeMenuFragmentDirections.actionHomeToResclose("Closed", true) to R.id.resclose,
            HomeMenuFragmentDirections.actionHomeToMenu("{}", true) to R.id.menu,
            HomeMenuFragmentDirections.actionHomeToCart() to R.id.cart,
            HomeMenuFragmentDirections.actionHomeToLogin("cart") to R.id.login,
            HomeMenuFragmentDirections.actionHomeToReservation("5") to R.id.reservation,
            HomeMenuFragmentDirections.actionHomeToTrackorder("r1", "b1") to R.id.trackorder,
            HomeMenuFragmentDirections.actionHomeToOrderTrackorder("9", true) to R.id.order_trackorder,
            HomeMenuFragmentDirections.actionHomeToOrderOrderreceipt("9", false) to R.id.order_receipt,
            HomeMenuFragmentDirections.actionHomeToRewards() to R.id.rewards,
            HomeMenuFragmentDirections.actionHomeToDineinScan() to R.id.dinein_scan,
            HomeMenuFragmentDirections.actionHomeMenuFragmentToSignup("menu") to R.id.signup,
            HomeMenuFragmentDirections.actionHomeMenuFragmentToSignupDialog("menu") to R.id.signupDialog)
    }

    @Test
    fun profileAddressBookAndDineInCartDirections() {
        // Profile's routes, most with no arguments, plus order history's boolean and login's
        // redirect.
        check(R.id.profile,
            ProfileFragmentDirections.actionProfileToProfileedit() to R.id.profile_edit,
            ProfileFragmentDirections.actionProfileToOrderhistory(true) to R.id.order_history,
            ProfileFragmentDirections.actionProfileToReservationHistory() to R.id.reservation_history,
            ProfileFragmentDirections.actionProfileToAddressBook() to R.id.address_book,
            ProfileFragmentDirections.actionProfileToRewards() to R.id.rewards,
            ProfileFragmentDirections.actionProfileToWallet() to R.id.wallet,
            ProfileFragmentDirections.actionProfileToCredit() to R.id.credits,
            ProfileFragmentDirections.actionProfileToLogin("cart") to R.id.login)
        // Address book's dialog action packs one string and two booleans.
        check(R.id.address_book,
            AddressBookDirections.actionAddressToLogin("cart") to R.id.login,
            AddressBookDirections.actionAddressToAddressDialog("4", false, true) to R.id.address_dialog)
        // Dine-in cart mixes types, e.g. the voucher list's "{}" and 2, both compared through
        // Bundle.get.
        check(R.id.dinein_cart,
            DineInCartCheckoutDirections.actionDineInCartToLogin("cart") to R.id.login,
            DineInCartCheckoutDirections.actionDineinCartToMenu("{}", true) to R.id.menu,
            DineInCartCheckoutDirections.actionDineinCartToVoucherList("{}", 2) to R.id.voucher_list,
            DineInCartCheckoutDirections.actionDineinCartToSelectCard("card", "wallet", "dinein", true) to R.id.select_card,
            DineInCartCheckoutDirections.actionDineinCartToHome("menu", true) to R.id.home,
            DineInCartCheckoutDirections.actionCartToTable("[]") to R.id.table)
    }
}
