/*
 * Builds the NavDirections objects that DeepLink passes to the navigation controller. Actions that
 * carry data are private data classes whose arguments getter packs their fields into a new Bundle.
 * The rest are ActionOnlyNavDirections that hold just an action id. Callers reach both kinds only
 * through the companion's factories, because the outer class cannot be instantiated.
 */
package com.alrovik.ui.help

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alrovik.R

class DeepLinkDirections private constructor() {
    /**
     * Puts the order id under the key "orderId". The getter builds a new Bundle on each read, so
     * edits to a returned bundle are not kept.
     */
    private data class LinkToOrderReciept(val orderId: String) : NavDirections {
        override val actionId: Int = R.id.link_to_order_reciept

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("orderId", orderId)
                return result
            }

    }

    private data class LinkToOrderHistory(val isDineIn: Boolean) : NavDirections {
        override val actionId: Int = R.id.link_to_order_history

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isDineIn", isDineIn)
                return result
            }

    }

    /**
     * redirectTo defaults to the four-character text "null", not a null reference, and
     * isFromRecorder defaults to false. Both are always written into the bundle.
     */
    private data class LinkToHome(val redirectTo: String? = "null", val isFromRecorder: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.link_to_home

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("redirectTo", redirectTo)
                result.putBoolean("isFromRecorder", isFromRecorder)
                return result
            }

    }

    /**
     * Uses the same text default as LinkToHome, so linkToLogin() with no argument still puts a
     * non-null string under "redirectTo".
     */
    private data class LinkToLogin(val redirectTo: String? = "null") : NavDirections {
        override val actionId: Int = R.id.link_to_login

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("redirectTo", redirectTo)
                return result
            }

    }

    /**
     * Factories with parameters return the data classes above, so two directions with equal
     * arguments compare equal. Factories without parameters wrap only an action id and supply an
     * empty bundle.
     */
    companion object {
        fun linkToOrderReciept(orderId: String): NavDirections {
            return LinkToOrderReciept(orderId = orderId)
        }

        fun linkToOrderHistory(isDineIn: Boolean): NavDirections {
            return LinkToOrderHistory(isDineIn = isDineIn)
        }

        fun linkToRewards(): NavDirections {
            return ActionOnlyNavDirections(R.id.link_to_rewards)
        }

        fun linkToCredits(): NavDirections {
            return ActionOnlyNavDirections(R.id.link_to_credits)
        }

        fun linkToWallet(): NavDirections {
            return ActionOnlyNavDirections(R.id.link_to_wallet)
        }

        fun linkToProfileEdit(): NavDirections {
            return ActionOnlyNavDirections(R.id.link_to_profile_edit)
        }

        fun linkToProfile(): NavDirections {
            return ActionOnlyNavDirections(R.id.link_to_profile)
        }

        fun linkToAddressBook(): NavDirections {
            return ActionOnlyNavDirections(R.id.link_to_address_book)
        }

        fun linkToReservationHistory(): NavDirections {
            return ActionOnlyNavDirections(R.id.link_to_reservation_history)
        }

        /**
         * Passes both defaults through unchanged, so each linkToHome() call in DeepLink yields
         * redirectTo "null" and isFromRecorder false.
         */
        fun linkToHome(redirectTo: String? = "null", isFromRecorder: Boolean = false): NavDirections {
            return LinkToHome(redirectTo, isFromRecorder)
        }

        fun linkToSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.link_to_settings)
        }

        fun linkToLogin(redirectTo: String? = "null"): NavDirections {
            return LinkToLogin(redirectTo)
        }

        fun linkToNotification(): NavDirections {
            return ActionOnlyNavDirections(R.id.link_to_notification)
        }
    }
}
