/*
 * Exposes the rvHelp list and the lodingView animation; the view model binds under id 20, and no
 * clicks are wired.
 */
package com.alrovik.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alrovik.R

class FragmentHelpMainBinding(root: View) : BoundLayout(root, 20) {
    val rvHelp: RecyclerView = view(R.id.rvHelp)
    val lodingView: LottieAnimationView = view(R.id.lodingView)
}
