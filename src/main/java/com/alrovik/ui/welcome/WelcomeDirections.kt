/*
 * Builds the welcome-to-login action, whose only argument, redirectTo, defaults to the text "null"
 * rather than a null reference. The data class stays private, so callers get it only through the
 * companion factory.
 */
package com.alrovik.ui.welcome

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alrovik.R

public class WelcomeDirections private constructor() {
  private data class ActionWelcomeToLogin(
    public val redirectTo: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_welcome_to_login

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  public companion object {
    public fun actionWelcomeToLogin(redirectTo: String? = "null"): NavDirections =
        ActionWelcomeToLogin(redirectTo)
  }
}
