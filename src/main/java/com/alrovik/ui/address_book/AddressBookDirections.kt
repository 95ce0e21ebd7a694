/*
 * Builds the navigation actions that leave the address book screen. Each companion factory wraps
 * its arguments in a private NavDirections value. That value's actionId selects the graph action,
 * and its arguments getter packs the fields into a Bundle under fixed keys.
 */
package com.alrovik.ui.address_book

import android.os.Bundle

import androidx.navigation.NavDirections

import com.alrovik.R

class AddressBookDirections private constructor() {
  private data class ActionAddressToLogin(
    val redirectTo: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_address_to_login

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // With the default, this stores the four-character text "null", not a null value. Only an
        // explicit null argument stores a real null.
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  private data class ActionAddressToAddressDialog(
    val resId: String,
    val cancellable: Boolean,
    val hideList: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_address_to_address_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("res_id", this.resId)
        result.putBoolean("cancellable", this.cancellable)
        result.putBoolean("hideList", this.hideList)
        return result
      }
  }

  companion object {
    /**
     * Returns the interface type, so callers cannot read the fields back from the private data
     * class.
     */
    fun actionAddressToLogin(redirectTo: String? = "null"): NavDirections =
        ActionAddressToLogin(redirectTo)

    fun actionAddressToAddressDialog(
      resId: String,
      cancellable: Boolean,
      hideList: Boolean
    ): NavDirections = ActionAddressToAddressDialog(resId, cancellable, hideList)
  }
}
