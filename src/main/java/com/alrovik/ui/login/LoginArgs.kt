/*
 * Holds the login screen's one optional navigation argument, redirectTo, and copies it to and from
 * a Bundle or SavedStateHandle under the key "redirectTo". When the key is absent, both read paths
 * fall back to the four-character string "null", not Kotlin null.
 */
package com.alrovik.ui.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginArgs(
    val redirectTo: String? = "null"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("redirectTo", this.redirectTo)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("redirectTo", this.redirectTo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginArgs {
            // The class loader is set before reading, since a Bundle needs it to unparcel app
            // classes.
            bundle.classLoader = LoginArgs::class.java.classLoader
            // A key stored with a null value reads back as real null, so toBundle followed by
            // fromBundle keeps a null redirectTo as null.
            val __redirectTo : String?
            if (bundle.containsKey("redirectTo")) {
                __redirectTo = bundle.getString("redirectTo")
            } else {
                __redirectTo = "null"
            }
            return LoginArgs(__redirectTo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginArgs {
            val __redirectTo : String?
            if (savedStateHandle.contains("redirectTo")) {
                __redirectTo = savedStateHandle["redirectTo"]
            } else {
                __redirectTo = "null"
            }
            return LoginArgs(__redirectTo)
        }
    }
}
