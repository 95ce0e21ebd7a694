/*
 * Shows the update-app screen and, when its text is tapped, sends the user to the app's listing
 * through an ACTION_VIEW intent. It implements the welcome navigator interface so the view model
 * can call back into it.
 */
package com.alrovik.ui.update_app

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import com.alrovik.R
import com.alrovik.databinding.FragmentUpdateAppBinding
import com.alrovik.ui.base.BaseFragment
import com.alrovik.ui.welcome.WelcomeNavigator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateApp:
    BaseFragment<FragmentUpdateAppBinding, UpdateAppViewModel>(),
    WelcomeNavigator{
    override fun setupObserver() {

    }

    /**
     * The intent names no target, so the system picks whichever installed app handles the URL.
     */
    override fun onTextClicked() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.gogrubz.mr_genz")
        startActivity(intent)
    }

    override fun setupUI() {
    }


    override fun getBindingVariable(): Int {
        return 51
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_update_app
    }

    /**
     * Created lazily on first access and kept for the fragment's lifetime.
     */
    private val updateAppViewModel by viewModels<UpdateAppViewModel>()
    /**
     * The navigator is set on every call, so the view model always points at this fragment
     * instance.
     */
    override fun getViewModel(): UpdateAppViewModel {
        updateAppViewModel.setNavigator(this)
        return updateAppViewModel
    }
}
