/*
 * Callbacks the login screen invokes when its buttons or texts are tapped.
 */
package com.alrovik.ui.login

interface LoginNavigator {
    fun onGoogleButtonClicked()
    fun onFbButtonClicked()
    fun onSignInClicked()
    fun onSignUpClicked()
    fun onForgotPasswordClick()
    fun onSkipTextClicked()
    fun onContinueClick()
}
