/*
 * Declares a view model with no members of its own, typed by WelcomeNavigator through
 * BaseViewModel.
 */
package com.alrovik.ui.update_app

import com.alrovik.ui.base.BaseViewModel
import com.alrovik.ui.welcome.WelcomeNavigator

class UpdateAppViewModel : BaseViewModel<WelcomeNavigator>()
