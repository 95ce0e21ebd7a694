package com.alrovik.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alrovik.data.local.my_preferences.MyPreferences

/**
 * The base of every screen: inflates the screen's layout through data binding, hands the view
 * model to the layout's binding variable, then calls setupUI() and setupObserver().
 */
abstract class BaseFragment<T : ViewDataBinding, V : BaseViewModel<*>> : Fragment() {

    var viewDataBinding: T? = null
        private set

    open lateinit var myPreferences: MyPreferences

    lateinit var progressDialog: ProgressDialog

    abstract fun getBindingVariable(): Int

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): V

    abstract fun setupUI()

    abstract fun setupObserver()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    /** Gives the screen its members; a generated Hilt_* base hands the screen to the app's injector instead. */
    protected open fun inject() {
        myPreferences = Application.preferences
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: T = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.setVariable(getBindingVariable(), getViewModel())
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        viewDataBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = ProgressDialog(requireActivity()).apply {
            setMessage("Please wait…")
            setCancelable(false)
        }
        setupUI()
        setupObserver()
    }

    override fun onDestroyView() {
        progressDialog.dismiss()
        viewDataBinding = null
        super.onDestroyView()
    }
}
