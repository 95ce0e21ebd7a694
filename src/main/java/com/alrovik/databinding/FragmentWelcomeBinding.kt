/*
 * A tap on tvWelcome calls WelcomeNavigator.onTextClicked of the view model bound under id 56,
 * once a navigator is set.
 */
package com.alrovik.databinding

import android.view.View
import android.widget.TextView
import com.alrovik.R
import com.alrovik.ui.welcome.WelcomeNavigator

class FragmentWelcomeBinding(root: View) : BoundLayout(root, 56) {
    val tvWelcome: TextView = view(R.id.tvWelcome)

    init {
        tvWelcome.callsNavigator<WelcomeNavigator> { it.onTextClicked() }
    }
}
