/*
 * Referral setting, stored as JSON under the referral key of MyPreferences.
 */
package com.alrovik.data.model

data class ReferralSettings(val referral_option: String? = null)
