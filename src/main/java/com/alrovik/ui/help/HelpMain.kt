/*
 * Shows the help screen: a vertical list of FAQ categories followed by two headers with count
 * badges, where each tap opens another screen. Loading is chained: fetchAllChatCounts asks the
 * view model for counts, the count observer stores them in chat and order_help and only then
 * requests categories, and the category observer rebuilds the shared objects list the adapter
 * draws from. The static FaqAdapter.enable flag gates taps, so only one navigation starts until
 * something sets it true again. onResume repeats the chain, so counts and categories reload
 * whenever the fragment resumes.
 */
package com.alrovik.ui.help

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.google.gson.Gson
import com.alrovik.R
import com.alrovik.data.adapter.FaqAdapter
import com.alrovik.data.local.data_source.Status
import com.alrovik.data.model.FAQCategory
import com.alrovik.data.model.Header
import com.alrovik.data.model.UserDetails
import com.alrovik.databinding.FragmentHelpMainBinding
import com.alrovik.interfaces.RecyclerViewItemClickListener
import com.alrovik.ui.base.Application
import com.alrovik.utils.showToast

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import org.json.JSONException

@AndroidEntryPoint
class HelpMain : Hilt_HelpMain<FragmentHelpMainBinding, HelpViewModel>(), HelpNavigator {

    private val helpViewModel: HelpViewModel by viewModels()
    lateinit var adapter: FaqAdapter
    private var userDetails: UserDetails? = null
    /**
     * Both stay 0 until the first successful count response and are read only when the category
     * list is rebuilt.
     */
    var chat = 0
    var order_help = 0
    var total_count = 0


    /**
     * The adapter is given this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val objects = ArrayList<Any>()
    private val faqCategory = arrayListOf<FAQCategory>()

    /**
     * Registers this fragment as the navigator each time the view model is handed out, so the view
     * model can call back into this screen.
     */
    override fun getViewModel(): HelpViewModel {
            helpViewModel.navigator = this
            return helpViewModel
        }

    override fun getBindingVariable(): Int {
        return 20
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_help_main
    }

    override fun setupUI() {
        // Read once here, while the click handler checks the preferences again, so a login after
        // setup still counts there.
        userDetails = myPreferences.loggedInUserDetails
        viewDataBinding!!.rvHelp.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The "**" key path matches every layer, so the whole loading animation is tinted with the
        // primary colour; SRC_ATOP keeps each layer's shape and replaces its colour.
        viewDataBinding!!.lodingView.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER
        ) {
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.restaurant_primary
                ), PorterDuff.Mode.SRC_ATOP
            )
        }

        adapter =
            FaqAdapter(requireActivity(), objects, object : RecyclerViewItemClickListener {
                override fun onItemClick(position: Int, `object`: Any?) {
                    // Category taps open the FAQ screen with the category's account_answer
                    // serialized to JSON as the only argument; any other item is cast to Header,
                    // which holds because objects only ever receives these two types.
                    if (`object` is FAQCategory) {
                        if (FaqAdapter.enable) {
                            try {
                                val action =
                                    HelpMainDirections.actionHelpToHelpFaq(Gson().toJson(`object`.account_answer))
                                findNavController().navigate(action)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The flag is cleared whether or not navigation threw, and the notify
                            // lets the adapter redraw after the change.
                            FaqAdapter.enable = false
                            adapter.notifyDataSetChanged()
                            lifecycleScope.launch {
                                onItemClickFaq(this@HelpMain)
                            }
                        }
                    } else {
                        val header: Header = `object` as Header
                        // Logged-out users are sent to login from either header, with the default
                        // redirectTo value.
                        if (myPreferences.loggedInUserDetails == null) {
                            try {
                                val action = HelpMainDirections.actionHelpToLogin()
                                findNavController().navigate(action)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // addonId 0 is the "Chat" header and opens recent orders; any other
                            // value (1, "Contact Alrovik") opens the chat screen.
                            if (header.addonId == 0) {
                                if (FaqAdapter.enable) {
                                    try {
                                        val action =
                                            HelpMainDirections.actionHelpToRecentOrder()
                                        findNavController().navigate(action)
                                        // Unlike the FAQ branch, the flag is cleared only once
                                        // navigate returns; if it throws, enable stays set and the
                                        // tap can be tried again.
                                        FaqAdapter.enable = false
                                        adapter.notifyDataSetChanged()
                                        lifecycleScope.launch {
                                            onItemClickRecentOrder(this@HelpMain)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                if (FaqAdapter.enable) {
                                    try {
                                        val action = HelpMainDirections.actionHelpToAlrovikChat()
                                        findNavController().navigate(action)
                                        FaqAdapter.enable = false
                                        adapter.notifyDataSetChanged()
                                        lifecycleScope.launch {
                                            onItemClickChat(this@HelpMain)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            })
        viewDataBinding!!.rvHelp.adapter = adapter
        // This starts the count request; categories are only requested once counts succeed.
        fetchAllChatCounts()


    }

    private fun fetchAllChatCounts() {
        // Without a restaurant ID nothing is requested, so neither counts nor categories load;
        // with no stored user an empty user ID is sent.
        val restaurantID: String? = Application.RESTAURANT_ID
        if (restaurantID != null) {
            var userID = ""
            if (userDetails != null) {
                userID = userDetails!!.id.toString()
            }
            helpViewModel.executeAllChatCount(userID, restaurantID)
        }
    }

    private fun fetchHelpCategories() {
        helpViewModel.executeHelpCategories()
    }

    override fun setupObserver() {
        // all chat count//
        helpViewModel.getLvGetAllChatCount().observe(this) { chatCount ->
            when (chatCount.status) {
                // LOADING and ERROR of the count request are ignored, so a failed count leaves
                // categories unrequested and the list as it was.
                Status.SUCCESS -> {
                    if (viewDataBinding != null) {
                        try {
                            chat = chatCount.data!!.chat_count!!
                            order_help = chatCount.data!!.order_help_count!!
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // Categories are requested only here, after the counts are stored, so the
                        // headers built from them carry current counts.
                        fetchHelpCategories()
                        adapter.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }

        helpViewModel.getLvGetHelpCategories().observe(this) { faq ->
            when (faq.status) {
                Status.LOADING -> {
                    // The loading animation shows only for the category request, not for the count
                    // request before it.
                    viewDataBinding!!.lodingView.visibility= View.VISIBLE
                }
                Status.SUCCESS -> {
                    if (viewDataBinding != null) {
                        viewDataBinding!!.lodingView.visibility = View.GONE
                        try {
                            // Clearing both lists first keeps repeated loads from onResume from
                            // duplicating items; for example, three categories give five items:
                            // the three categories, then "Chat", then "Contact Alrovik".
                            objects.clear()
                            faqCategory.clear()
                            faqCategory.addAll(faq.data!!)
                            if (faqCategory.size > 0) {
                                objects.addAll(faqCategory)
                            }
                            // order_help is the badge on "Chat"; chat is the badge on "Contact
                            // Alrovik".
                            objects.add(Header("Chat", 0, order_help))
                            objects.add(Header("Contact Alrovik", 1, chat))
                            adapter.notifyDataSetChanged()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                Status.ERROR -> {
                    // The failed response's message is shown as a toast and the list keeps its
                    // previous items.
                    viewDataBinding!!.lodingView.visibility = View.GONE
                    showToast(faq.message, requireActivity())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reruns the count-then-categories chain, so badges and categories are refreshed each time
        // the fragment resumes.
        fetchAllChatCounts()
    }
}
