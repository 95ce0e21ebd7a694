/*
 * Builds the navigation actions that leave the splash screen, each a NavDirections value pairing
 * an action id with an argument Bundle. Callers use only the companion factories; actions with
 * data wrap it in private data classes, and the rest use ActionOnlyNavDirections.
 */
package com.alrovik.ui.splash

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrovik.R

/**
 * The private constructor means no instance is ever made, so the class only scopes its companion.
 */
public class SplashDirections private constructor() {
  /**
   * The default redirectTo is the four-letter text "null", not a null reference, so the bundle
   * holds that text unless a caller passes null explicitly.
   */
  private data class ActionSplashToHome(
    public val redirectTo: String? = "null",
    public val isFromRecorder: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splash_to_home

    /**
     * A fresh Bundle is built on each read, so changing it never alters this action, and the keys
     * are the names the destination must read the values under.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        result.putBoolean("isFromRecorder", this.isFromRecorder)
        return result
      }
  }

  private data class ActionSplashToLogin(
    public val redirectTo: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splash_to_login

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  private data class ActionSplashToProfileEdit(
    public val fromAuth: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splash_to_profile_edit

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromAuth", this.fromAuth)
        return result
      }
  }

  public companion object {
    /**
     * The welcome, postcode, update and maintenance actions take no arguments, so each gets an
     * empty argument bundle.
     */
    public fun actionSplashToWelcome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_welcome)

    public fun actionSplashToLogin(redirectTo: String? = "null"): NavDirections =
        ActionSplashToLogin(redirectTo)

    public fun actionSplashToHome(redirectTo: String? = "null", isFromRecorder: Boolean = false):
        NavDirections = ActionSplashToHome(redirectTo, isFromRecorder)

    public fun actionSplashToPostcode(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_postcode)

    public fun actionSplashToProfileEdit(fromAuth: Boolean): NavDirections =
        ActionSplashToProfileEdit(fromAuth)

    public fun actionSplashToUpdateApp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_update_app)

    public fun actionSplashToMaintenance(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_maintenance)
  }
}
