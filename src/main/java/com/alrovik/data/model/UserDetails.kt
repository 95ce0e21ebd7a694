/*
 * The profile that the signup and profile calls answer; MyPreferences keeps the signed-in one.
 */
package com.alrovik.data.model

data class UserDetails(
    val id: Int = 0,
    val first_name: String? = null,
    val last_name: String? = null,
    val username: String? = null,
    val phone_number: String? = null,
    val phone_verify: String? = null,
    val referral_code: String? = null,
    val total_earn_point: Int = 0
)
