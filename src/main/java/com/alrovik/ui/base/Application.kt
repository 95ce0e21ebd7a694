package com.alrovik.ui.base

import android.app.Activity
import android.content.Intent
import com.alrovik.R
import com.alrovik.data.local.my_preferences.MyPreferences
import com.alrovik.data.remote.ApiService
import com.alrovik.ui.MainActivity
import com.alrovik.ui.signup.SignupDialog
import com.alrovik.ui.signup.SignupDialog_GeneratedInjector
import com.alrovik.ui.signup.SignupDialog_MembersInjector
import com.facebook.FacebookSdk

/**
 * The app: reads its settings at start, initialises the Facebook SDK for sharing, and is the
 * component that injects the screens Hilt would inject.
 */
class Application : android.app.Application(), SignupDialog_GeneratedInjector {

    override fun onCreate() {
        super.onCreate()
        preferences = MyPreferences(this)
        RESTAURANT_ID = getString(R.string.restaurant_id)
        ApiService.baseUrl = getString(R.string.base_url)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
    }

    override fun injectSignupDialog(signupDialog: SignupDialog) {
        SignupDialog_MembersInjector.create { preferences }.injectMembers(signupDialog)
    }

    companion object {
        /** The restaurant this app serves. */
        var RESTAURANT_ID: String? = null

        lateinit var preferences: MyPreferences

        fun isLoggedIn(): Boolean = preferences.loggedInUserDetails != null

        /** Forgets the stored user and starts the app again from its launcher activity. */
        fun logout(activity: Activity?) {
            preferences.saveLoggedInUserDetails(null)
            activity ?: return
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            activity.finish()
        }
    }
}
