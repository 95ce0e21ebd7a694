/*
 * Row clicks of the settings screen, each wired in FragmentSettingBinding.
 */
package com.alrovik.ui.settings

interface SettingsNavigator {
    fun onNotificationClicked()
    fun onHelpClick()
    fun onAboutClick()
    fun onFeedbackClick()
    fun onLogoutClick()
    fun onDeleteClick()
}
