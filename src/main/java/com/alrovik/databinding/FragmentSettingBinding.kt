/*
 * Finds the settings layout's views and wires its six rows to the SettingsNavigator of the view
 * model bound under id 42. A click while no view model or navigator is set does nothing.
 */
package com.alrovik.databinding

import android.view.View
import android.widget.TextView
import com.alrovik.R
import com.alrovik.ui.settings.SettingsNavigator

class FragmentSettingBinding(root: View) : BoundLayout(root, 42) {
    /**
     * The header's root is found by its include id, then wrapped in a binding that looks up the
     * title inside it.
     */
    val included = LayoutHeaderBinding(view(R.id.included))
    val tvAppVersion: TextView = view(R.id.tvAppVersion)
    val llNotification: View = view(R.id.llNotification)
    val llHelp: View = view(R.id.llHelp)
    val llAbout: View = view(R.id.llAbout)
    val llFeedback: View = view(R.id.llFeedback)
    val llLogout: View = view(R.id.llLogout)
    val llDeleteAccount: View = view(R.id.llDeleteAccount)

    init {
        llNotification.callsNavigator<SettingsNavigator> { it.onNotificationClicked() }
        llHelp.callsNavigator<SettingsNavigator> { it.onHelpClick() }
        llAbout.callsNavigator<SettingsNavigator> { it.onAboutClick() }
        llFeedback.callsNavigator<SettingsNavigator> { it.onFeedbackClick() }
        llLogout.callsNavigator<SettingsNavigator> { it.onLogoutClick() }
        llDeleteAccount.callsNavigator<SettingsNavigator> { it.onDeleteClick() }
    }
}
