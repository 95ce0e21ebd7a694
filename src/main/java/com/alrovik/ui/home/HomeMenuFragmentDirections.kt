/*
 * Builds the NavDirections that move the home menu screen to its other screens, each one pairing
 * an action id from R with a Bundle of arguments. Callers use only the companion factory
 * functions. Routes that carry arguments are private data classes whose arguments getter fills a
 * new Bundle under fixed string keys. Routes without arguments reuse ActionOnlyNavDirections. Each
 * key must match the argument name its destination reads.
 */
package com.alrovik.ui.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrovik.R

/**
 * The private constructor means no instance is ever created; all access goes through the companion
 * object.
 */
class HomeMenuFragmentDirections private constructor() {
  private data class ActionHomeToResclose(
    public val message: String,
    public val shouldGoBack: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_resclose

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads. Data class equality compares only message and shouldGoBack, not the Bundle.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
        result.putBoolean("shouldGoBack", this.shouldGoBack)
        return result
      }
  }

  private data class ActionHomeToMenu(
    public val menuData: String,
    public val isDineIn: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_menu

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys mix snake_case ("menu_data") and camelCase ("isDineIn"). Each one must stay
        // exactly as written to match its destination.
        result.putString("menu_data", this.menuData)
        result.putBoolean("isDineIn", this.isDineIn)
        return result
      }
  }

  /**
   * The default is the four-letter text "null", not a null reference. Omitting redirectTo stores
   * that text under "redirectTo", while passing null explicitly stores a null string.
   */
  private data class ActionHomeToLogin(
    public val redirectTo: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_login

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  /**
   * Because restDetails defaults to "", the "rest_details" key is always present, even when the
   * caller supplies only restId.
   */
  private data class ActionHomeToReservation(
    public val restId: String,
    public val restDetails: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_reservation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both ids go in as strings under snake_case keys, unlike the camelCase keys used by the
        // order routes below.
        result.putString("rest_id", this.restId)
        result.putString("rest_details", this.restDetails)
        return result
      }
  }

  private data class ActionHomeToTrackorder(
    public val reservationId: String,
    public val bookingId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_trackorder

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("reservation_id", this.reservationId)
        result.putString("booking_id", this.bookingId)
        return result
      }
  }

  /**
   * This class builds the same "orderId" and "shouldRate" Bundle as ActionHomeToOrderOrderreceipt.
   * Only actionId decides whether tracking or the receipt opens.
   */
  private data class ActionHomeToOrderTrackorder(
    public val orderId: String,
    public val shouldRate: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_order_trackorder

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        result.putBoolean("shouldRate", this.shouldRate)
        return result
      }
  }

  private data class ActionHomeToOrderOrderreceipt(
    public val orderId: String,
    public val shouldRate: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_order_orderreceipt

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        result.putBoolean("shouldRate", this.shouldRate)
        return result
      }
  }

  private data class ActionHomeMenuFragmentToSignup(
    public val redirectTo: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeMenuFragment_to_signup

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  private data class ActionHomeMenuFragmentToSignupDialog(
    public val redirectTo: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeMenuFragment_to_signupDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections supplies an empty arguments Bundle, so the destination of this route
     * gets no values from here.
     */
    public fun actionHomeToProfileEdit(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_profile_edit)

    public fun actionHomeToResclose(message: String, shouldGoBack: Boolean): NavDirections =
        ActionHomeToResclose(message, shouldGoBack)

    public fun actionHomeToMenu(menuData: String, isDineIn: Boolean): NavDirections =
        ActionHomeToMenu(menuData, isDineIn)

    public fun actionHomeToCart(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_cart)

    /**
     * The factory repeats the class default, so actionHomeToLogin() and actionHomeToLogin("null")
     * produce equal directions.
     */
    public fun actionHomeToLogin(redirectTo: String? = "null"): NavDirections =
        ActionHomeToLogin(redirectTo)

    /**
     * An example call is actionHomeToReservation("42"), which yields a Bundle of rest_id="42" and
     * rest_details="".
     */
    public fun actionHomeToReservation(restId: String, restDetails: String = ""): NavDirections =
        ActionHomeToReservation(restId, restDetails)

    public fun actionHomeToTrackorder(reservationId: String, bookingId: String): NavDirections =
        ActionHomeToTrackorder(reservationId, bookingId)

    public fun actionHomeToOrderTrackorder(orderId: String, shouldRate: Boolean): NavDirections =
        ActionHomeToOrderTrackorder(orderId, shouldRate)

    public fun actionHomeToOrderOrderreceipt(orderId: String, shouldRate: Boolean): NavDirections =
        ActionHomeToOrderOrderreceipt(orderId, shouldRate)

    public fun actionHomeToRewards(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_rewards)

    public fun actionHomeToDineinScan(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_dinein_scan)

    /**
     * The signup and signup dialog factories differ only in action id. Both put redirectTo under
     * the same key with the same "null" text default.
     */
    public fun actionHomeMenuFragmentToSignup(redirectTo: String? = "null"): NavDirections =
        ActionHomeMenuFragmentToSignup(redirectTo)

    public fun actionHomeMenuFragmentToSignupDialog(redirectTo: String? = "null"): NavDirections =
        ActionHomeMenuFragmentToSignupDialog(redirectTo)
  }
}
