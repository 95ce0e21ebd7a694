/*
 * Builds the navigation actions that leave the dine-in cart checkout screen. Each action is a
 * private data class implementing NavDirections, and the outer constructor is private, so the
 * companion factories are the only way to get one. A caller receives a plain NavDirections whose
 * actionId names the graph action. Its arguments Bundle is rebuilt on every read from the
 * immutable constructor fields, so repeated reads return equal contents. Because these are data
 * classes, two actions built with the same arguments compare equal.
 */
package com.alrovik.ui.dinein_cart

import android.os.Bundle

import androidx.navigation.NavDirections

import com.alrovik.R

class DineInCartCheckoutDirections private constructor() {
  /**
   * This has the same shape as the login action in the address book directions, but it points at
   * this screen's own action id.
   */
  private data class ActionDineInCartToLogin(
    val redirectTo: String? = "null"
  ) : NavDirections {
    override val actionId: Int = R.id.action_dine_in_cart_to_login

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
      }
  }

  private data class ActionDineinCartToMenu(
    val menuData: String,
    val isDineIn: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_dinein_cart_to_menu

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key spelling differs from the property name, so the receiving side must read
        // "menu_data", not "menuData".
        result.putString("menu_data", this.menuData)
        result.putBoolean("isDineIn", this.isDineIn)
        return result
      }
  }

  private data class ActionDineinCartToVoucherList(
    val restaurant: String,
    val orderType: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_dinein_cart_to_voucher_list

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("restaurant", this.restaurant)
        // The value is stored as an Int under a snake-case key, so it must be read back with an
        // Int getter under "order_type".
        result.putInt("order_type", this.orderType)
        return result
      }
  }

  private data class ActionDineinCartToSelectCard(
    val restaurantPaymentMethods: String,
    val walletPayment: String,
    val dineinWalletPayment: String,
    val dineIn: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_dinein_cart_to_select_card

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Keys here mix camel case ("restaurantPaymentMethods", "dineIn") with snake case
        // ("wallet_payment"). Renaming a property therefore leaves its key untouched, while
        // changing a key string changes what the receiver finds.
        result.putString("restaurantPaymentMethods", this.restaurantPaymentMethods)
        result.putString("wallet_payment", this.walletPayment)
        result.putString("dinein_wallet_payment", this.dineinWalletPayment)
        result.putBoolean("dineIn", this.dineIn)
        return result
      }
  }

  private data class ActionDineinCartToHome(
    val redirectTo: String? = "null",
    val isFromRecorder: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_dinein_cart_to_home

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // When the factory is called with no arguments, both defaults apply. The Bundle then holds
        // the text "null" under redirectTo and false under isFromRecorder.
        result.putString("redirectTo", this.redirectTo)
        result.putBoolean("isFromRecorder", this.isFromRecorder)
        return result
      }
  }

  private data class ActionCartToTable(
    val tables: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_cart_to_table

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("tables", this.tables)
        return result
      }
  }

  companion object {
    fun actionDineInCartToLogin(redirectTo: String? = "null"): NavDirections =
        ActionDineInCartToLogin(redirectTo)

    fun actionDineinCartToMenu(menuData: String, isDineIn: Boolean): NavDirections =
        ActionDineinCartToMenu(menuData, isDineIn)

    fun actionDineinCartToVoucherList(restaurant: String, orderType: Int): NavDirections =
        ActionDineinCartToVoucherList(restaurant, orderType)

    fun actionDineinCartToSelectCard(
      restaurantPaymentMethods: String,
      walletPayment: String,
      dineinWalletPayment: String,
      dineIn: Boolean
    ): NavDirections = ActionDineinCartToSelectCard(restaurantPaymentMethods, walletPayment,
        dineinWalletPayment, dineIn)

    fun actionDineinCartToHome(redirectTo: String? = "null",
        isFromRecorder: Boolean = false): NavDirections = ActionDineinCartToHome(redirectTo,
        isFromRecorder)

    /**
     * This is the only single-argument action in this class, and the tables String is passed
     * through unchanged under the key "tables".
     */
    fun actionCartToTable(tables: String): NavDirections = ActionCartToTable(tables)
  }
}
