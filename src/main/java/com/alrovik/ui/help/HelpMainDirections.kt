/*
 * Builds the navigation actions that leave the help screen. The FAQ and login actions pack their
 * argument into a new Bundle each time arguments is read, while recent orders and chat carry only
 * an action ID. The private constructor and private classes leave the companion functions as the
 * only way to create them.
 */
package com.alrovik.ui.help

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.alrovik.R

class HelpMainDirections private constructor() {
  private data class ActionHelpToHelpFaq(
    public val accountAnswer: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_help_to_help_faq

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("account_answer", this.accountAnswer)
        return result
      }
  }

  private data class ActionHelpToLogin(
    public val redirectTo: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_help_to_login

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  public companion object {
    public fun actionHelpToHelpFaq(accountAnswer: String): NavDirections =
        ActionHelpToHelpFaq(accountAnswer)

    public fun actionHelpToRecentOrder(): NavDirections =
        ActionOnlyNavDirections(R.id.action_help_to_recent_order)

    public fun actionHelpToLogin(redirectTo: String? = "null"): NavDirections =
        ActionHelpToLogin(redirectTo)

    public fun actionHelpToAlrovikChat(): NavDirections =
        ActionOnlyNavDirections(R.id.action_help_to_alrovik_chat)
  }
}
