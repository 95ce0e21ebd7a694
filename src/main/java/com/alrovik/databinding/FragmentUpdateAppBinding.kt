/*
 * A tap on tvUpdate calls WelcomeNavigator.onTextClicked, the same call as the welcome text;
 * variable id 51.
 */
package com.alrovik.databinding

import android.view.View
import android.widget.TextView
import com.alrovik.R
import com.alrovik.ui.welcome.WelcomeNavigator

class FragmentUpdateAppBinding(root: View) : BoundLayout(root, 51) {
    val tvUpdate: TextView = view(R.id.tvUpdate)

    init {
        tvUpdate.callsNavigator<WelcomeNavigator> { it.onTextClicked() }
    }
}
