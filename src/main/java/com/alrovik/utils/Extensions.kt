/*
 * Small helpers: a short toast that does nothing for a null activity, and turning a null string
 * into an empty one.
 */
package com.alrovik.utils

import android.app.Activity
import android.widget.Toast

fun showToast(message: String?, activity: Activity?) {
    if (activity != null) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

fun String?.toNonNullString(): String = this ?: ""
