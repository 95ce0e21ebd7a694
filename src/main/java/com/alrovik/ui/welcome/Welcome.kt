/*
 * Shows the welcome screen; a tap on its text marks the user as welcomed and asks the view model
 * to load site settings. The observer reacts to each status the LiveData emits: it shows the
 * progress dialog while loading, saves the settings and moves to login on success, and hides the
 * dialog otherwise.
 */
package com.alrovik.ui.welcome

import android.util.Log
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.alrovik.R
import com.alrovik.data.local.data_source.Status
import com.alrovik.databinding.FragmentWelcomeBinding
import com.alrovik.ui.base.BaseFragment
import com.alrovik.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Welcome : BaseFragment<FragmentWelcomeBinding, WelcomeViewModel>(), WelcomeNavigator {

    override fun setupUI() {

    }

    override fun setupObserver() {

        // Observing with the fragment itself as lifecycle owner ties delivery to the fragment
        // rather than to its view.
        welcomeViewModel.lvGetSiteSettings.observe(this@Welcome, {
            when (it.status) {
                Status.LOADING -> {
                    progressDialog.show()
                }

                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    val data = it.data
                    Log.e("Saved Responcee:::::", Gson().toJson(data))
                    myPreferences.saveSiteSettings(
                        data
                    )

                    handleNavigation()
                }
                // An error only logs its message, so the user sees no toast, unlike the remaining
                // statuses.
                Status.ERROR -> {

                    progressDialog.dismiss()
                    Log.e("Referrals Errors:::", it.message.toString())
                }
                else -> {
                    progressDialog.dismiss()
                    showToast(
                        it.message,
                        requireActivity()
                    )
                }
            }

        })

    }

    override fun getBindingVariable(): Int {
        return 56
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_welcome
    }

    private fun fetchSiteSettings() {
        welcomeViewModel.executeGetSiteSettings()
    }


    /**
     * The welcomed flag is saved before the request starts, so it stays set even if loading fails.
     */
    override fun onTextClicked() {
        myPreferences.welcomed(true)
        fetchSiteSettings()

    }

    private fun handleNavigation() {
        // If navigate throws, for example because the current destination has no such action, the
        // exception is caught and ignored and the screen stays where it is.
        try {


            findNavController().navigate(WelcomeDirections.actionWelcomeToLogin())
        } catch (e: Exception) {
        }
    }

    private val welcomeViewModel by viewModels<WelcomeViewModel>()

    override fun getViewModel(): WelcomeViewModel {
        welcomeViewModel.setNavigator(this)
        return welcomeViewModel
    }
}
