package com.alrovik.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.alrovik.ui.base.BaseViewModel

/**
 * What the data-binding compiler generates for a layout, written by hand: its views, and one
 * variable (the screen's view model, under its binding-variable id) whose navigator the layout's
 * clicks call. An included layout binds no variable.
 */
abstract class BoundLayout(root: View, private val variableId: Int? = null) : ViewDataBinding(null as Any?, root, 0) {

    private var viewModel: BaseViewModel<*>? = null

    protected fun <V : View> view(id: Int): V = root.findViewById(id)!!

    /** A click on this view calls the navigator of the bound view model. */
    protected fun <N> View.callsNavigator(action: (N) -> Unit) = setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        (viewModel?.navigator as N?)?.let(action)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != this.variableId) return false
        viewModel = value as BaseViewModel<*>?
        return true
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
