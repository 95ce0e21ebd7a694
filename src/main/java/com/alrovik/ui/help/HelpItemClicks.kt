package com.alrovik.ui.help

import com.alrovik.data.adapter.FaqAdapter
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * A tap on the help list lets no other tap through (FaqAdapter.enable) until the screen it opened
 * has taken over; these, launched after the tap, let taps through again.
 */
private const val TAP_LOCK_MILLIS = 1000L

suspend fun onItemClickFaq(helpMain: HelpMain) = enableTaps(helpMain)

suspend fun onItemClickRecentOrder(helpMain: HelpMain) = enableTaps(helpMain)

suspend fun onItemClickChat(helpMain: HelpMain) = enableTaps(helpMain)

/** Not cancelled with the screen: a help screen left within the lock must not keep taps locked. */
private suspend fun enableTaps(helpMain: HelpMain) = withContext(NonCancellable) {
    delay(TAP_LOCK_MILLIS)
    FaqAdapter.enable = true
    helpMain.adapter.notifyDataSetChanged()
}
