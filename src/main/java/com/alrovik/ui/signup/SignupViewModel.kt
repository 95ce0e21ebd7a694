/*
 * Runs the signup screen's two server calls: creating an account from the form, and loading the
 * stored user's profile. Each is reported as a Resource through read-only live data.
 */
package com.alrovik.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrovik.data.local.data_source.Resource
import com.alrovik.data.model.UserDetails
import com.alrovik.data.remote.ApiService
import com.alrovik.data.remote.execute
import com.alrovik.ui.base.Application
import com.alrovik.ui.base.BaseViewModel

class SignupViewModel : BaseViewModel<SignupNavigator>() {
    private val userSignUp = MutableLiveData<Resource<UserDetails>>()
    val lvUserSignUp: LiveData<Resource<UserDetails>> get() = userSignUp

    private val userProfile = MutableLiveData<Resource<UserDetails>>()
    val lvUserProfile: LiveData<Resource<UserDetails>> get() = userProfile

    fun executeUserSingUp(
        email: String, password: String, firstName: String, lastName: String,
        mobile: String, referral: String, fcmToken: String
    ) = execute(userSignUp) {
        // The form goes out as one JSON object with these snake_case keys. An empty referral is
        // sent as an empty string.
        ApiService.signUp(
            mapOf(
                "email" to email, "password" to password, "first_name" to firstName,
                "last_name" to lastName, "phone_number" to mobile, "referral_code" to referral,
                "fcm_token" to fcmToken
            )
        )
    }

    /** The profile of the stored user. */
    fun executeGetUSerProfile() {
        // With no stored user, the null id becomes the text "null", so the request goes to
        // profile/null.
        val id = Application.preferences.loggedInUserDetails?.id.toString()
        execute(userProfile) { ApiService.getProfile(id) }
    }
}
