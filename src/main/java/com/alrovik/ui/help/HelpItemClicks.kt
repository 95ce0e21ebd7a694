package com.alrovik.ui.help

import com.alrovik.data.adapter.FaqAdapter
import kotlinx.coroutines.delay

/**
 * A tap on the help list lets no other tap through (FaqAdapter.enable) until the screen it opened
 * has taken over; these, launched after the tap, let taps through again.
 */
private const val TAP_LOCK_MILLIS = 1000L

suspend fun onItemClickFaq(helpMain: HelpMain) = enableTaps(helpMain)

suspend fun onItemClickRecentOrder(helpMain: HelpMain) = enableTaps(helpMain)

suspend fun onItemClickChat(helpMain: HelpMain) = enableTaps(helpMain)

private suspend fun enableTaps(helpMain: HelpMain) {
    delay(TAP_LOCK_MILLIS)
    FaqAdapter.enable = true
    helpMain.adapter.notifyDataSetChanged()
}
