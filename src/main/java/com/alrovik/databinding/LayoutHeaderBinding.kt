/*
 * Binding with no variable id, so setVariable always returns false.
 */
package com.alrovik.databinding

import android.view.View
import android.widget.TextView
import com.alrovik.R

class LayoutHeaderBinding(root: View) : BoundLayout(root) {
    val tvScreenTitle: TextView = view(R.id.tvScreenTitle)
}
