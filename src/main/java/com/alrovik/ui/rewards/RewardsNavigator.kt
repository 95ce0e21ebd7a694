/*
 * Click handlers of the rewards screen, called through FragmentRewardsBinding.
 */
package com.alrovik.ui.rewards

interface RewardsNavigator {
    fun llReferralHistoryClick()
    fun tvWebsiteClick()
    fun fabFacebookClick()
    fun fabWhatsappClick()
    fun fabShareClick()
    fun llReferralWorksClick()
}
