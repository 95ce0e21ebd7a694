/*
 * Shows the logged-in user's referral code and reward points, and offers ways to share a referral
 * message. setupUI reads the user from preferences and creates the Facebook callback manager and
 * share dialog. It then fills the views via updateViews and builds the message that the share
 * handlers send, so it must run before any handler or onActivityResult. The click handlers
 * implement RewardsNavigator; they open the website, share the message, or navigate to other
 * screens.
 */
package com.alrovik.ui.rewards

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.alrovik.R
import com.alrovik.data.model.UserDetails
import com.alrovik.databinding.FragmentRewardsBinding
import com.alrovik.ui.base.BaseFragment
import com.alrovik.utils.Validators
import com.alrovik.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Rewards : BaseFragment<FragmentRewardsBinding, RewardsViewModel>(), RewardsNavigator {
    private val rewardsViewModel: RewardsViewModel by viewModels()
    private var loggedInUser: UserDetails? = null
    private var callbackManager: CallbackManager? = null
    private var shareDialog: ShareDialog? = null

    /**
     * Built in setupUI and sent unchanged by the Facebook, messaging-app and chooser share
     * handlers.
     */
    var message: String? = null

    override fun getViewModel(): RewardsViewModel {
        // Registers this fragment as the navigator each time the base class asks for the view
        // model, so the view model's click callbacks reach the handlers below.
        rewardsViewModel.setNavigator(this)
        return rewardsViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rewards
    }

    override fun getBindingVariable(): Int {
        return 40
    }

    override fun setupObserver() {}
    override fun setupUI() {
        // The user is read before updateViews runs, because updateViews fills the views only when
        // a user is present.
        loggedInUser = myPreferences.loggedInUserDetails
        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(requireActivity())

        updateViews()
        message =
            "Signup with my referral code " + loggedInUser!!.referral_code + " on App.\n iOS: https://apps.apple.com/in/app/example-app/id0000000000\n Android: https://play.google.com/store/apps/details?id=com.example.app"
        // Any navigation exception, such as the current destination lacking this action, is caught
        // so that a tap cannot crash the screen.
        viewDataBinding!!.llReferralHistory.setOnClickListener {
            try {
                findNavController().navigate(RewardsDirections.actionRewardsToRewardsHistory())
            } catch (e: Exception) {
            }
        }
    }

    // Progress bar is capped at 100 points, the threshold for the loyalty discount
    private fun updateViews() {
        if (loggedInUser != null) {
            viewDataBinding!!.tvReferralCode.text = "Use code: " + loggedInUser!!.referral_code
            viewDataBinding!!.tvRewardPoints.text = "You have " + loggedInUser!!.total_earn_point + " points"
            if (!Validators.isNullOrEmpty(loggedInUser!!.total_earn_point.toString())) {
                // For 40 points the bar shows 40 and the text asks for 60 more; at 100 or more the
                // bar is full and the discount message replaces the countdown.
                if (loggedInUser!!.total_earn_point >= 100) {
                    viewDataBinding!!.pbPoints.progress = 100
                    viewDataBinding!!.tvRewardPointsInfo.text = "Get 10% off on loyalty points redemption"
                } else {
                    viewDataBinding!!.pbPoints.progress = loggedInUser!!.total_earn_point
                    viewDataBinding!!.tvRewardPointsInfo.text = "Earn " + (100 - loggedInUser!!.total_earn_point) + " points more to get 10% off"
                }
            } else {
                viewDataBinding!!.pbPoints.progress = 0
            }
        }
    }

    override fun llReferralHistoryClick() {
    }

    override fun tvWebsiteClick() {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.complete_website)))
        startActivity(i)
    }

    override fun fabFacebookClick() {
        // When the SDK cannot present a link share, the tap does nothing.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val linkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
                .setQuote(message)
                .build()
            shareDialog!!.show(linkContent)
        }
    }

    override fun fabWhatsappClick() {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        // Because the intent is limited to one messaging app's package, startActivity throws
        // ActivityNotFoundException when that app is absent, and this is turned into a toast.
        sendIntent.setPackage("com.whatsapp")
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            startActivity(sendIntent)
        } catch (exception: ActivityNotFoundException) {
            showToast("WhatsApp is not installed.", requireActivity())
        }
    }

    override fun fabShareClick() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, message)
        // The chooser lets the user pick any app that accepts plain text, so no single missing app
        // is handled here.
        startActivity(Intent.createChooser(intent, "Share using"))
    }

    override fun llReferralWorksClick() {
        try {
            findNavController().navigate(
                RewardsDirections.actionRewardsToWebview(
                    "https://www.app.example/users/referralWorks"
                )
            )
        } catch (e: Exception) {

        }
    }

    // Forwards results to the Facebook SDK so the share dialog can complete
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The !! assumes setupUI has already created the callback manager.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }
}
