/*
 * Settings from the site-settings call, which MyPreferences keeps.
 */
package com.alrovik.data.model

data class SiteSettings(val signup_verify: String? = null)
