package com.alrovik.ui.signup

import androidx.databinding.ViewDataBinding
import com.alrovik.ui.base.BaseFragment
import com.alrovik.ui.base.BaseViewModel

/**
 * What Hilt generates between SignupDialog and its base: on attach, the app's component injects
 * the screen through SignupDialog_GeneratedInjector.
 */
abstract class Hilt_SignupDialog<T : ViewDataBinding, V : BaseViewModel<*>> : BaseFragment<T, V>() {
    override fun inject() {
        (requireContext().applicationContext as SignupDialog_GeneratedInjector)
            .injectSignupDialog(this as SignupDialog)
    }
}
