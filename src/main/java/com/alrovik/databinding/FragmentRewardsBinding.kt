/*
 * Finds the rewards layout's views and wires five of them to the RewardsNavigator of the view
 * model bound under variable id 40. Each click looks up the navigator only when it happens. A
 * click before setVariable, or while no navigator is set, does nothing.
 */
package com.alrovik.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.alrovik.R
import com.alrovik.ui.rewards.RewardsNavigator

class FragmentRewardsBinding(root: View) : BoundLayout(root, 40) {
    val tvReferralCode: TextView = view(R.id.tvReferralCode)
    val tvRewardPoints: TextView = view(R.id.tvRewardPoints)
    val pbPoints: ProgressBar = view(R.id.pbPoints)
    val tvRewardPointsInfo: TextView = view(R.id.tvRewardPointsInfo)
    val llReferralHistory: View = view(R.id.llReferralHistory)
    val llReferralWorks: View = view(R.id.llReferralWorks)
    val tvWebsite: TextView = view(R.id.tvWebsite)
    val fabFacebook: View = view(R.id.fabFacebook)
    val fabWhatsapp: View = view(R.id.fabWhatsapp)
    val fabShare: View = view(R.id.fabShare)

    /**
     * Runs after every view field above has been assigned, because Kotlin runs property
     * initialisers and init blocks in order.
     */
    init {
        tvWebsite.callsNavigator<RewardsNavigator> { it.tvWebsiteClick() }
        fabFacebook.callsNavigator<RewardsNavigator> { it.fabFacebookClick() }
        fabWhatsapp.callsNavigator<RewardsNavigator> { it.fabWhatsappClick() }
        fabShare.callsNavigator<RewardsNavigator> { it.fabShareClick() }
        llReferralWorks.callsNavigator<RewardsNavigator> { it.llReferralWorksClick() }
    }
}
