/*
 * String checks that accept null: emptiness, and email shape through Android's
 * Patterns.EMAIL_ADDRESS, where null is never an email.
 */
package com.alrovik.utils

import android.util.Patterns

object Validators {
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    fun isEmail(value: String?): Boolean = value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
