/*
 * Builds the navigation actions from the profile screen to its destinations. Callers reach them
 * through the companion factories, because the outer class cannot be instantiated. Actions without
 * arguments reuse ActionOnlyNavDirections with just an action id. The login and order history
 * actions are private data classes whose arguments getter packs their fields into a new Bundle
 * each time it is read.
 */
package com.alrovik.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrovik.R

class ProfileFragmentDirections private constructor() {
  private data class ActionProfileToLogin(
    val redirectTo: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_profile_to_login

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("redirectTo", this.redirectTo)
      return result
    }
  }

  /**
   * isDineIn has no default, so every caller of the order history action must choose dine-in or
   * not.
   */
  private data class ActionProfileToOrderhistory(
    val isDineIn: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_profile_to_orderhistory

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isDineIn", this.isDineIn)
      return result
    }
  }

  companion object {
    fun actionProfileToProfileedit(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_profileedit)

    fun actionProfileToOrderhistory(isDineIn: Boolean): NavDirections =
        ActionProfileToOrderhistory(isDineIn)

    fun actionProfileToReservationHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_reservation_history)

    fun actionProfileToAddressBook(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_address_book)

    fun actionProfileToRewards(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_rewards)

    fun actionProfileToWallet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_wallet)

    fun actionProfileToCredit(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_credit)

    /**
     * If redirectTo is left out, it is stored as the string "null", not as a null value.
     */
    fun actionProfileToLogin(redirectTo: String? = "null"): NavDirections =
        ActionProfileToLogin(redirectTo)
  }
}
