/*
 * Declares one callback, onTextClicked, which both view models here take as their BaseViewModel
 * navigator type.
 */
package com.alrovik.ui.welcome

interface WelcomeNavigator {
    fun onTextClicked()
}
