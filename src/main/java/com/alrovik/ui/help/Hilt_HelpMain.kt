package com.alrovik.ui.help

import androidx.databinding.ViewDataBinding
import com.alrovik.ui.base.BaseFragment
import com.alrovik.ui.base.BaseViewModel

/** What Hilt generates between HelpMain and its base; HelpMain injects nothing of its own. */
abstract class Hilt_HelpMain<T : ViewDataBinding, V : BaseViewModel<*>> : BaseFragment<T, V>()
