/*
 * Builds the navigation actions that leave the postcode screen, each pairing an action id with a
 * Bundle of arguments. Callers reach them only through the companion factories. The actions that
 * carry arguments are private data classes. The splash action has no arguments, so it reuses
 * ActionOnlyNavDirections.
 */
package com.alrovik.ui.postcode

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrovik.R

class EnterPostcodeDirections private constructor() {
  private data class ActionPostcodeToHome(
    val redirectTo: String? = "null",
    val isFromRecorder: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_postcode_to_home

    /**
     * The Bundle is rebuilt on every read, so it always matches the stored fields; its keys must
     * match the argument names the destination reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("redirectTo", this.redirectTo)
      result.putBoolean("isFromRecorder", this.isFromRecorder)
      return result
    }
  }

  private data class ActionPostcodeToLogin(
    val redirectTo: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_postcode_to_login

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("redirectTo", this.redirectTo)
      return result
    }
  }

  companion object {
    fun actionPostcodeToSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_postcode_to_splash)

    /**
     * Defaults to the four-letter text "null", not a Kotlin null, so leaving redirectTo out puts
     * that string into the Bundle.
     */
    fun actionPostcodeToHome(redirectTo: String? = "null", isFromRecorder: Boolean = false):
        NavDirections = ActionPostcodeToHome(redirectTo, isFromRecorder)

    fun actionPostcodeToLogin(redirectTo: String? = "null"): NavDirections =
        ActionPostcodeToLogin(redirectTo)
  }
}
