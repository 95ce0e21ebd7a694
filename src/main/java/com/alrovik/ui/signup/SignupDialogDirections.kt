/*
 * Builds the navigation actions out of the signup screen. One goes to verification with the new
 * customer's details, one goes home with an optional redirect, and one goes to splash with no
 * arguments. Each private class turns its fields into the Bundle keys the destination reads. The
 * companion's functions are the only way to create these classes.
 */
package com.alrovik.ui.signup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrovik.R

class SignupDialogDirections private constructor() {
  /**
   * The keys are those of LoginDirections' action to the same verification screen.
   */
  private data class ActionSignupToPhoneEmailVerify(
    val customerId: Int,
    val firstName: String,
    val lastName: String,
    val username: String,
    val customerPhone: String,
    val type: String,
    val fromAuth: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_signup_to_phone_email_verify

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Most keys are snake_case but fromAuth is not; each must match the destination's argument
        // name exactly.
        result.putInt("customer_id", this.customerId)
        result.putString("first_name", this.firstName)
        result.putString("last_name", this.lastName)
        result.putString("username", this.username)
        result.putString("customer_phone", this.customerPhone)
        result.putString("type", this.type)
        result.putBoolean("fromAuth", this.fromAuth)
        return result
      }
  }

  private data class ActionSignupToHome(
    val redirectTo: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_signup_to_home

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The default is the text "null", as in SignupArgs, so with no redirect given the
        // destination reads that string, not a missing value.
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  companion object {
    fun actionSignupToPhoneEmailVerify(
      customerId: Int,
      firstName: String,
      lastName: String,
      username: String,
      customerPhone: String,
      type: String,
      fromAuth: Boolean
    ): NavDirections = ActionSignupToPhoneEmailVerify(customerId, firstName, lastName, username,
        customerPhone, type, fromAuth)

    fun actionSignupToHome(redirectTo: String? = "null"): NavDirections = ActionSignupToHome(redirectTo)

    fun actionSignupToSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_signup_to_splash)
  }
}
