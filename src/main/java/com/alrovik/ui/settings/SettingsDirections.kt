/*
 * Builds the navigation directions for each action that leaves the settings screen. Only the login
 * action carries an argument, while the others wrap just an action id. The private constructor
 * means callers use only the companion's factory functions.
 */
package com.alrovik.ui.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrovik.R

class SettingsDirections private constructor() {
  /**
   * The default redirectTo is the literal text "null", not a null value.
   */
  private data class ActionSettingToLogin(
    public val redirectTo: String = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_setting_to_login

    public override val arguments: Bundle
      get() {
        // A new bundle is built on every read, holding redirectTo under the key "redirectTo".
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  public companion object {
    public fun actionSettingToLogin(redirectTo: String = "null"): NavDirections =
        ActionSettingToLogin(redirectTo)

    public fun actionSettingToNotification(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setting_to_notification)

    public fun actionSettingToHelp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setting_to_help)

    public fun actionSettingToAbout(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setting_to_about)

    public fun actionSettingToFeedback(): NavDirections =
        ActionOnlyNavDirections(R.id.action_setting_to_feedback)
  }
}
