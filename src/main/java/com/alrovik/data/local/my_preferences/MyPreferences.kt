/*
 * Keeps the signed-in user, the site and referral settings, the current restaurant and the push
 * token across app starts, in one private SharedPreferences file. Objects go through read and
 * write, which turn them into JSON under a fixed key with Gson and back. Each getter therefore
 * parses the stored string again on every call. The token and the welcome flag are stored as a
 * plain string and a boolean. Every write uses apply(), which saves in the background.
 */
package com.alrovik.data.local.my_preferences

import android.content.Context
import com.alrovik.data.model.ReferralSettings
import com.alrovik.data.model.RestaurantDetail
import com.alrovik.data.model.SiteSettings
import com.alrovik.data.model.UserDetails
import com.google.gson.Gson

/** What the app keeps between starts, in SharedPreferences; objects are stored as JSON. */
class MyPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("alrovik_preferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    val loggedInUserDetails: UserDetails?
        get() = read(LOGGED_IN_USER, UserDetails::class.java)

    /**
     * Passing null removes the stored user. Application.logout does this, and isLoggedIn then
     * turns false.
     */
    fun saveLoggedInUserDetails(userDetails: UserDetails?) = write(LOGGED_IN_USER, userDetails)

    val siteSettings: SiteSettings?
        get() = read(SITE_SETTINGS, SiteSettings::class.java)

    fun saveSiteSettings(siteSettings: SiteSettings?) = write(SITE_SETTINGS, siteSettings)

    var referral: ReferralSettings?
        get() = read(REFERRAL, ReferralSettings::class.java)
        set(value) = write(REFERRAL, value)

    var currentRestaurantDetail: RestaurantDetail?
        get() = read(CURRENT_RESTAURANT, RestaurantDetail::class.java)
        set(value) = write(CURRENT_RESTAURANT, value)

    var userFCMToken: String?
        get() = preferences.getString(FCM_TOKEN, null)
        set(value) = preferences.edit().putString(FCM_TOKEN, value).apply()

    fun welcomed(welcomed: Boolean) = preferences.edit().putBoolean(WELCOMED, welcomed).apply()

    private fun <T> read(key: String, type: Class<T>): T? =
        preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    /** A null value removes the key. */
    private fun write(key: String, value: Any?) =
        preferences.edit().putString(key, value?.let { gson.toJson(it) }).apply()

    /**
     * Renaming a key orphans the values already stored under the old one.
     */
    companion object {
        private const val WELCOMED = "welcomed"
        private const val LOGGED_IN_USER = "logged_in_user"
        private const val SITE_SETTINGS = "site_settings"
        private const val REFERRAL = "referral"
        private const val CURRENT_RESTAURANT = "current_restaurant"
        private const val FCM_TOKEN = "fcm_token"
    }
}
