/*
 * Routes an incoming deep link to a screen in the navigation graph. setupUI reads a "url"
 * argument, parses it into data and at once calls handleNavigation, which picks a destination from
 * the URI host and its first one or two path segments. Each destination comes from a
 * DeepLinkDirections factory and goes to findNavController().navigate. A login check comes before
 * every profile link and before the notification settings link.
 */
package com.alrovik.ui.help

import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.alrovik.R
import com.alrovik.databinding.FragmentDeeplinkProcessBinding
import com.alrovik.ui.base.Application
import com.alrovik.ui.base.BaseFragment
import com.alrovik.utils.Validators
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeepLink : BaseFragment<FragmentDeeplinkProcessBinding, HelpViewModel>(),
    HelpNavigator {
    /**
     * Raw link text from the "url" fragment argument; null when that argument is missing.
     */
    var url: String? = null
    /**
     * Parsed form of url; stays null when Validators.isNullOrEmpty(url) is true, and then the
     * data!! reads in handleNavigation throw.
     */
    var data: Uri? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_deeplink_process
    }

    /**
     * url and data are filled first because handleNavigation reads data, so the parse must come
     * before the routing call.
     */
    override fun setupUI() {
        url = arguments?.getString("url")
        if (!Validators.isNullOrEmpty(url)) {
            data = Uri.parse(url)
        }
        handleNavigation()
    }

    override fun setupObserver() {}

    private val deepViewModel: HelpViewModel by viewModels()
    override fun getViewModel(): HelpViewModel {
            // Sets this fragment as the navigator on every call, then returns the fragment-scoped
            // instance that viewModels() created lazily.
            deepViewModel.setNavigator(this)
            return deepViewModel
        }

    override fun getBindingVariable(): Int {
        return 20
    }

    /**
     * Matches the host, ignoring case, against profile, setting or settings, and home, then
     * matches the first path segment within that branch. For a URI with host profile and path
     * /orders/123, pathSegments is ["orders", "123"], so a logged-in user goes to the receipt for
     * order "123". A host or first segment that matches nothing leads to no navigation.
     */
    private fun handleNavigation() {
        // Any exception thrown in this block is caught and dropped, so the method returns without
        // further navigation. This includes the one from data!! when data is null and any thrown
        // by navigate.
        try {
            val host = data!!.host
            val pathSegments = data!!.pathSegments
            // Only this branch trims the host, cutting leading and trailing characters at or below
            // a space. A null host yields null, which compares unequal.
            if (host?.trim { it <= ' ' }.equals("profile", ignoreCase = true)) {
                // The login check covers the whole profile host, so a logged-out user goes to
                // login whatever the path.
                if (Application.isLoggedIn()) {
                    if (pathSegments.size > 0) { // e.g. profile/wallet
                        val firstKey = pathSegments[0]
                        // Null when the link has a single segment, as in profile/orders.
                        val secondKey = if (pathSegments.size > 1) pathSegments[1] else null
                        when {
                            firstKey.equals("orders", ignoreCase = true) || firstKey.equals(
                                "orderhistory",
                                ignoreCase = true
                            ) -> {
                                // An order id selects the receipt screen. Without one, the link
                                // opens the order history list with isDineIn false.
                                if (!Validators.isNullOrEmpty(secondKey)) {
                                    findNavController().navigate(
                                        DeepLinkDirections.linkToOrderReciept(
                                            secondKey.toString()
                                        )
                                    )
                                } else {
                                    findNavController().navigate(DeepLinkDirections.linkToOrderHistory(false))
                                }
                            }
                            firstKey.equals("rewards", ignoreCase = true) -> {
                                findNavController().navigate(DeepLinkDirections.linkToRewards())
                            }
                            firstKey.equals("alrovik-credit", ignoreCase = true) || firstKey.equals(
                                "credits",
                                ignoreCase = true
                            ) || firstKey.equals("alrovik-credits", ignoreCase = true) -> {
                                findNavController().navigate(DeepLinkDirections.linkToCredits())
                            }
                            firstKey.equals("wallet", ignoreCase = true) -> {
                                findNavController().navigate(DeepLinkDirections.linkToWallet())
                            }
                            firstKey.equals("edit", ignoreCase = true) -> {
                                findNavController().navigate(DeepLinkDirections.linkToProfileEdit())
                            }
                            firstKey.equals("addresses", ignoreCase = true) || firstKey.equals(
                                "address-book",
                                ignoreCase = true
                            ) -> {
                                findNavController().navigate(DeepLinkDirections.linkToAddressBook())
                            }
                            firstKey.equals("reservations", ignoreCase = true) || firstKey.equals(
                                "reservation-history",
                                ignoreCase = true
                            ) -> {
                                findNavController().navigate(DeepLinkDirections.linkToReservationHistory())
                            }
                            // profile/restaurants leaves the profile area and opens home.
                            firstKey.equals("restaurants", ignoreCase = true) -> {
                                findNavController().navigate(DeepLinkDirections.linkToHome())
                            }
                        }
                    } else {
                        findNavController().navigate(DeepLinkDirections.linkToProfile())
                    }
                } else {
                    findNavController().navigate(DeepLinkDirections.linkToLogin())
                }
            } else if (host.equals("setting", ignoreCase = true) || host.equals(
                    "settings",
                    ignoreCase = true
                )
            ) {
                if (pathSegments.size > 0) {
                    val firstKey = pathSegments[0]
                    when {
                        firstKey.equals("feedback", ignoreCase = true) -> {
                            if (!Application.isLoggedIn()) {
                                findNavController().navigate(DeepLinkDirections.linkToLogin())
                            }
                        }
                        // Both spellings open notifications for a logged-in user and open login
                        // otherwise.
                        firstKey.equals("notifications", ignoreCase = true) || firstKey.equals(
                            "notification",
                            ignoreCase = true
                        ) -> {
                            if (Application.isLoggedIn()) {
                                findNavController().navigate(DeepLinkDirections.linkToNotification())
                            } else {
                                findNavController().navigate(DeepLinkDirections.linkToLogin())
                            }
                        }
                        firstKey.equals("contact-us", ignoreCase = true) || firstKey.equals(
                            "contactus",
                            ignoreCase = true
                        ) -> {
                        }
                    }
                } else {
                    findNavController().navigate(DeepLinkDirections.linkToSettings())
                }
            } else if (host.equals("home", ignoreCase = true)) {
                if (pathSegments.size > 0) {
                    val firstKey = pathSegments[0]
                    val secondKey = if (pathSegments.size > 1) pathSegments[1] else null
                    // Only home/restaurants followed by a second segment navigates, and it opens
                    // home without passing that segment on. home/restaurants alone does nothing.
                    if (firstKey.equals("restaurants", ignoreCase = true)) {
                        if (!Validators.isNullOrEmpty(secondKey)) {
                            findNavController().navigate(DeepLinkDirections.linkToHome())
                        }
                    }
                } else {
                    // A bare home link opens home with the factory's default arguments.
                    findNavController().navigate(DeepLinkDirections.linkToHome())
                }
            }
        } catch (ex: Exception) {
        }
    }
}
