/*
 * Shows a settings screen whose rows are enabled or hidden depending on whether a user is stored
 * in preferences, and turns taps on those rows into navigation or a confirmation dialog.
 * Confirming in that dialog either logs out locally or starts a two-step deletion. In that
 * deletion, the view model clears the cart online, the cart observer then requests account
 * deletion, and a successful deletion logs the user out. Because that chain runs through the
 * LiveData observers, setupObserver has to have run before a deletion is confirmed.
 */
package com.alrovik.ui.settings

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.alrovik.R
import com.alrovik.data.local.data_source.Resource
import com.alrovik.data.local.data_source.Status
import com.alrovik.databinding.FragmentSettingBinding
import com.alrovik.ui.base.Application
import com.alrovik.ui.base.BaseFragment
import com.alrovik.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class Settings : BaseFragment<FragmentSettingBinding, SettingsViewModel>(), SettingsNavigator {

    /**
     * Scoped to this fragment; the same instance is returned to the base class and observed in
     * setupObserver.
     */
    private val settingsViewModel: SettingsViewModel by viewModels()

    override fun getViewModel(): SettingsViewModel {
            // Registers this fragment as the navigator before returning, so the view model can
            // call back into the click handlers below.
            settingsViewModel.setNavigator(this)
            return settingsViewModel
        }

    override fun getBindingVariable(): Int = 42

    override fun getLayoutId(): Int = R.layout.fragment_setting

    override fun setupUI() {

        // Help and feedback rows disable themselves when tapped; setting them enabled here makes
        // them usable again each time the UI is set up.
        viewDataBinding!!.llHelp.isEnabled = true
        viewDataBinding!!.llFeedback.isEnabled = true
        viewDataBinding!!.included.tvScreenTitle.visibility = View.VISIBLE

        viewDataBinding!!.included.tvScreenTitle.text = "Settings"

        viewDataBinding!!.tvAppVersion.text="App Version "+"1.0"

        // Feedback, logout and delete rows appear only for a stored user; without one, help and
        // notification taps redirect to login instead.
        if (myPreferences.loggedInUserDetails != null) {
            viewDataBinding!!.llFeedback.visibility = View.VISIBLE
            viewDataBinding!!.llLogout.visibility = View.VISIBLE
            viewDataBinding!!.llDeleteAccount.visibility = View.VISIBLE

        } else {
            viewDataBinding!!.llFeedback.visibility = View.GONE
            viewDataBinding!!.llLogout.visibility = View.GONE
            viewDataBinding!!.llDeleteAccount.visibility = View.GONE

        }
    }

    override fun setupObserver() {

        // First step of deletion: the result of clearing the cart online, where success and error
        // both go on to delete the account.
        settingsViewModel.lvDeleteCartOnline.observe(
            this,
            Observer<Resource<JSONObject>> { resource ->
                when (resource.status) {

                    Status.SUCCESS -> {
                        deleteAccount()
                    }
                    // The account is deleted even when clearing the cart fails
                    Status.ERROR -> {
                        deleteAccount()
                        showToast(resource.message, requireActivity())
                    }
                    // Loading states are ignored, so no progress is shown while a request runs.
                    Status.LOADING -> {}
                }
            })

        // Second step: success logs out, while an error only shows its message and leaves the user
        // logged in.
        settingsViewModel.lvDeleteAccount.observe(
            this,
            Observer<Resource<JSONObject>> { resource ->
                when (resource.status) {

                    Status.SUCCESS -> {
                        try {
                            // Any exception from logout is printed and swallowed, leaving the
                            // screen as it was.
                            Application.logout(activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Status.ERROR -> {
                        showToast(resource.message, requireActivity())
                    }
                    Status.LOADING -> {}
                }
            })

    }

    /**
     * Logs out locally with no server call; the toast appears only if logout does not throw.
     */
    private fun doLogout() {
        try {
            Application.logout(activity)
            showToast("Logout successfully", requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Guests go to login with the default redirectTo; any navigation exception is swallowed
     * silently.
     */
    override fun onNotificationClicked() {
        try {
            if (myPreferences.loggedInUserDetails == null) {
                findNavController().navigate(
                    SettingsDirections.actionSettingToLogin()
                )
            } else {
                findNavController().navigate(
                    SettingsDirections.actionSettingToNotification()
                )
            }
        } catch (e: Exception) {

        }
    }

    override fun onHelpClick() {
        try {
            // The enabled flag acts as a one-shot guard so a second quick tap cannot navigate
            // twice; setupUI resets it.
            if (viewDataBinding!!.llHelp.isEnabled) {
                viewDataBinding!!.llHelp.isEnabled = false
                if (myPreferences.loggedInUserDetails == null) {
                    findNavController().navigate(
                        SettingsDirections.actionSettingToLogin()
                    )
                } else {
                    findNavController().navigate(SettingsDirections.actionSettingToHelp())
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * About is reachable with or without a stored user.
     */
    override fun onAboutClick() {
        try {
            findNavController().navigate(SettingsDirections.actionSettingToAbout())
        } catch (e: Exception) {

        }
    }

    override fun onFeedbackClick() {
        try {
            // Same one-shot guard as help; this row is only visible when a user is stored.
            if (viewDataBinding!!.llFeedback.isEnabled) {
                viewDataBinding!!.llFeedback.isEnabled = false
                findNavController().navigate(SettingsDirections.actionSettingToFeedback())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onLogoutClick() {

        // The purpose string chooses both the dialog's text and animation and the action run on
        // confirm.
        askForLogout("Logout")
    }
    override fun onDeleteClick() {
        askForLogout("Delete_account")
    }

    /**
     * Builds a dialog from dialog_logout where confirm dismisses and then runs the chosen action,
     * and cancel only dismisses.
     */
    private fun askForLogout(purpose: String) {

        val builder = AlertDialog.Builder(requireActivity())
        val dialog = builder.create()
        // A transparent window lets the dialog layout's own background show; this throws if the
        // dialog has no window.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_logout, null)
        val tvExit = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
        val tvInfo = view.findViewById<TextView>(R.id.tvInfo)
        val animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)

        // The comparison ignores case, so "Delete_account" from onDeleteClick matches; any other
        // purpose, such as "Logout", gets the logout branch.
        if (purpose.equals("delete_account",true)){
            animationView!!.setAnimation(R.raw.delete_account)
            tvInfo.text = "Are you sure you want to delete your account?"
        }
        else {
            animationView!!.setAnimation(R.raw.logout_animation)
            tvInfo.text = "Are you sure you want to logout?"
        }


        tvConfirm.setOnClickListener { v: View? ->
            dialog.dismiss()
            if (purpose.equals("delete_account",true))  {
                // Deletion starts with the cart; the account itself is deleted later from the cart
                // observer.
                deleteCartOnline()
            }
            else {
                doLogout()
            }
        }
        tvExit.setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.setView(view)
        // With cancel disabled, only the two buttons can close the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun deleteAccount() {

        // With no stored user, the safe call gives null and toString turns it into the string
        // "null".
        settingsViewModel.executeDeleteAccount(myPreferences.loggedInUserDetails?.id.toString())
    }

    private fun deleteCartOnline() {

        settingsViewModel.executeDeleteCartOnline()
    }


}
