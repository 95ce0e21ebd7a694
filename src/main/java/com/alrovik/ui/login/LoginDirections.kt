/*
 * Builds the NavDirections that lead from the login screen to signup, the signup dialog, postcode,
 * profile edit, phone or email verification, home and the email OTP bottom sheet. Each private
 * data class pairs a fixed R.id action with an arguments getter that packs its fields into a
 * Bundle. Callers only reach them through the companion factories, which return the plain
 * NavDirections interface. The postcode action takes no arguments and uses ActionOnlyNavDirections
 * instead.
 */
package com.alrovik.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrovik.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class LoginDirections private constructor() {
  private data class ActionLoginToSignup(
    val redirectTo: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_login_to_signup

    /**
     * The getter builds a new Bundle on each access, so changing the returned Bundle does not
     * change this object.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  private data class ActionLoginToProfileEdit(
    val fromAuth: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_login_to_profile_edit

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromAuth", this.fromAuth)
        return result
      }
  }

  private data class ActionLoginToPhoneEmailVerify(
    val customerId: Int,
    val firstName: String,
    val lastName: String,
    val username: String,
    val customerPhone: String,
    val type: String,
    val fromAuth: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_login_to_phone_email_verify

    /**
     * Most keys here are snake_case, while type and fromAuth are not. The destination must read
     * these exact names, or it gets defaults or missing values.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  /**
   * If callers omit these arguments, they are the text "null" and false. The text "null" is
   * different from Kotlin null.
   */
  private data class ActionLoginToHome(
    val redirectTo: String? = "null",
    val isFromRecorder: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_login_to_home

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        result.putBoolean("isFromRecorder", this.isFromRecorder)
        return result
      }
  }

  private data class LoginToVerifyEmailOtpBottomsheet(
    val type: String,
    val fromForgotPassword: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.login_to_verify_email_otp_bottomsheet

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("type", this.type)
        result.putBoolean("fromForgotPassword", this.fromForgotPassword)
        return result
      }
  }

  private data class ActionLoginToSignupDialog(
    val redirectTo: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_login_to_signupDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  companion object {
    fun actionLoginToSignup(redirectTo: String? = "null"): NavDirections =
        ActionLoginToSignup(redirectTo)

    /**
     * The action has no arguments, so ActionOnlyNavDirections supplies an empty Bundle.
     */
    fun actionLoginToPostcode(): NavDirections = ActionOnlyNavDirections(R.id.action_login_to_postcode)

    fun actionLoginToProfileEdit(fromAuth: Boolean): NavDirections = ActionLoginToProfileEdit(fromAuth)

    /**
     * The factory forwards all seven values in the same order. The five String parameters can be
     * swapped at a call site without a compile error, so named arguments are the safer choice.
     */
    fun actionLoginToPhoneEmailVerify(
      customerId: Int,
      firstName: String,
      lastName: String,
      username: String,
      customerPhone: String,
      type: String,
      fromAuth: Boolean
    ): NavDirections = ActionLoginToPhoneEmailVerify(customerId, firstName, lastName, username,
        customerPhone, type, fromAuth)

    fun actionLoginToHome(redirectTo: String? = "null", isFromRecorder: Boolean = false):
        NavDirections = ActionLoginToHome(redirectTo, isFromRecorder)

    /**
     * The arguments are the type string and the fromForgotPassword flag, both required, with no
     * defaults.
     */
    fun loginToVerifyEmailOtpBottomsheet(type: String, fromForgotPassword: Boolean): NavDirections
        = LoginToVerifyEmailOtpBottomsheet(type, fromForgotPassword)

    fun actionLoginToSignupDialog(redirectTo: String? = "null"): NavDirections =
        ActionLoginToSignupDialog(redirectTo)
  }
}
