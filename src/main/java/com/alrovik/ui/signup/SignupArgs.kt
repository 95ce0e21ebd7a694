package com.alrovik.ui.signup

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * As in LoginArgs, the default is the four-letter string "null", not a null reference.
 */
data class SignupArgs(
    val redirectTo: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignupArgs {
            bundle.classLoader = SignupArgs::class.java.classLoader
            return SignupArgs(if (bundle.containsKey("redirectTo")) bundle.getString("redirectTo") else "null")
        }
    }
}
