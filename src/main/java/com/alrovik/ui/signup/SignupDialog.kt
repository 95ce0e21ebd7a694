/*
 * Collects guest signup details, validates them and sends them to SignupViewModel, then reacts to
 * its two LiveData streams. setupUI hides the password and confirm fields and fills both with one
 * generated value, so validation passes without the user typing a password. A successful signup
 * saves the returned user to MyPreferences and requests the profile. The profile observer saves
 * the user again and opens the phone verification screen, home or splash, reading the site
 * settings and current restaurant from MyPreferences.
 */
package com.alrovik.ui.signup

import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alrovik.R
import com.alrovik.data.local.data_source.Status
import com.alrovik.data.local.my_preferences.MyPreferences
import com.alrovik.databinding.FragmentSignupBinding
import com.alrovik.utils.Validators
import com.alrovik.utils.showToast
import com.alrovik.utils.toNonNullString
import dagger.hilt.android.AndroidEntryPoint
import java.security.SecureRandom
import javax.inject.Inject

@AndroidEntryPoint
class SignupDialog :
    Hilt_SignupDialog<FragmentSignupBinding, SignupViewModel>(),
    SignupNavigator {

    /**
     * The view model is scoped to this fragment and created lazily the first time the delegate is
     * read.
     */
    private val signupViewModel: SignupViewModel by viewModels()

    /**
     * Navigation arguments for this destination; only redirectTo is read, and it is forwarded
     * unchanged when navigating home.
     */
    private val args: SignupArgs by navArgs()

    /**
     * Shared store read and written throughout: referral option, FCM token, site settings,
     * logged-in user and current restaurant.
     */
    @Inject
    override lateinit var myPreferences: MyPreferences

    override fun getBindingVariable(): Int {
        return 45
    }

    /**
     * Attaches this dialog as navigator every time the view model is requested, before handing it
     * back.
     */
    override fun getViewModel(): SignupViewModel {
        signupViewModel.setNavigator(this)
        return signupViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_signup
    }

    /**
     * Reuses the general signup layout for guests: it changes the title and hides the sign-in
     * link, the password fields and, at first, the referral field.
     */
    override fun setupUI() {
        viewDataBinding!!.tvCreateAccount.text = "Guest Details"
        viewDataBinding!!.tvAlreadyAccount.visibility = View.GONE
        viewDataBinding!!.tvSignin.visibility = View.GONE
        viewDataBinding!!.etPassword.visibility = View.GONE
        viewDataBinding!!.etConfirmPassword.visibility = View.GONE
        viewDataBinding!!.etReferral.visibility = View.GONE

        // The hidden fields still carry the same value, so the empty-password and match checks in
        // isValidDetails pass and that value is what gets submitted.
        val guestPassword = generateGuestPassword()
        viewDataBinding!!.etPassword.setText(guestPassword)
        viewDataBinding!!.etConfirmPassword.setText(guestPassword)


        // The referral field is shown only when the stored option equals "yes", ignoring case;
        // with no stored referral it stays hidden.
        myPreferences.referral?.let {
            if (it.referral_option.equals("yes", ignoreCase = true)) {
                viewDataBinding!!.etReferral.visibility = View.VISIBLE
            } else {
                viewDataBinding!!.etReferral.visibility = View.GONE
            }
        }

        // Validation runs first, and the raw untrimmed field texts are read only when it succeeds.
        viewDataBinding!!.btnSignup.setOnClickListener {
            if (isValidDetails()) {
                val email = viewDataBinding!!.etEmail.text.toString()
                val password = viewDataBinding!!.etPassword.text.toString()
                val firstName = viewDataBinding!!.etFirstName.text.toString()
                val lastName = viewDataBinding!!.etLastName.text.toString()
                val mobile = viewDataBinding!!.etMobile.text.toString()
                // Stays an empty string when the referral field is empty, which includes the case
                // where it was never shown.
                var referral = ""
                if (!Validators.isNullOrEmpty(viewDataBinding!!.etReferral.text.toString())) {
                    referral = viewDataBinding!!.etReferral.text.toString()
                }
                // The outcome comes back through lvUserSignUp, handled in setupObserver; a missing
                // FCM token is passed as a non-null string.
                signupViewModel.executeUserSingUp(
                    email,
                    password,
                    firstName,
                    lastName,
                    mobile,
                    referral,
                    myPreferences.userFCMToken.toNonNullString()
                )
            }
        }
        // Both the back arrow and the sign-in link go through onBackPress.
        viewDataBinding!!.ivBackArrow.setOnClickListener { onBackPress() }
        viewDataBinding!!.tvSignin.setOnClickListener { onBackPress() }
    }

    override fun setupObserver() {
        // The observer is tied to this fragment's lifecycle; LOADING shows the progress dialog,
        // and SUCCESS and ERROR both dismiss it.
        signupViewModel.lvUserSignUp.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    progressDialog.show()
                }
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    showToast("Signup successfully", requireActivity())
                    // Stores the returned user, then starts the profile request, whose result is
                    // handled by the lvUserProfile observer.
                    myPreferences.saveLoggedInUserDetails(it.data)
                    fetchProfile()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showToast(it.message, requireActivity())
                }
            }
        }

        // Saves the profile, then picks a destination. For example, with signup_verify "1" and
        // phone_verify "False", it opens verification with "phone" and true. Otherwise a stored
        // current restaurant leads home and none leads to splash.
        signupViewModel.lvUserProfile.observe(this) {
            when (it.status) {
                // No progress dialog is shown while the profile loads.
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    myPreferences.saveLoggedInUserDetails(it.data)
                    try {
                        // The phone verification screen opens only when the site requires signup
                        // verification ("1") and the user's phone_verify is "false"; the flow ends there.
                        if (myPreferences.siteSettings?.signup_verify.equals("1")) {
                            if ("false".equals(myPreferences.loggedInUserDetails?.phone_verify, ignoreCase = true)) {
                                findNavController().navigate(
                                    SignupDialogDirections.actionSignupToPhoneEmailVerify(
                                        myPreferences.loggedInUserDetails?.id!!,
                                        myPreferences.loggedInUserDetails?.first_name!!,
                                        myPreferences.loggedInUserDetails?.last_name!!,
                                        myPreferences.loggedInUserDetails?.username!!,
                                        myPreferences.loggedInUserDetails?.phone_number!!,
                                        "phone",
                                        true
                                    )
                                )
                                return@observe
                            }
                        }

                        // Reached when verification is off or already done; home receives
                        // args.redirectTo as it was passed in.
                        if (myPreferences.currentRestaurantDetail != null) {
                            if (args.redirectTo.toNonNullString() != "") {
                                findNavController().navigate(
                                    SignupDialogDirections.actionSignupToHome(
                                        args.redirectTo
                                    )
                                )
                            } else {
                                findNavController().navigate(
                                    SignupDialogDirections.actionSignupToHome(
                                        args.redirectTo
                                    )
                                )
                            }
                        } else {
                            findNavController().navigate(SignupDialogDirections.actionSignupToSplash())
                        }
                    } catch (e: Exception) {

                    }
                }

                else -> {
                    // Covers ERROR; the progress dialog is not touched here because the profile
                    // LOADING state never shows it.
                    showToast(it.message, requireActivity())
                }
            }
        }
    }

    private fun fetchProfile() {
        signupViewModel.executeGetUSerProfile()
    }

    /**
     * Builds a 32-character lowercase hex string from 16 SecureRandom bytes.
     */
    private fun generateGuestPassword(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        // Each byte becomes two hex digits; a negative byte is formatted as its unsigned value, so
        // -1 gives "ff" and 10 gives "0a".
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Hands the press to the activity's back handling after logging at error level.
     */
    fun onBackPress() {
        Log.e("back press clicked", "back click")
        requireActivity().onBackPressed()
    }

    fun onSignupClicked() {
        TODO("Not yet implemented")
    }

    /**
     * Clears old errors, then checks in order: first name, last name, email present, email format,
     * mobile, password, match. The first failure sets that field's error, focuses it and returns
     * false.
     */
    private fun isValidDetails(): Boolean {
        viewDataBinding!!.etFirstName.setError(null)
        viewDataBinding!!.etLastName.setError(null)
        viewDataBinding!!.etMobile.setError(null)
        viewDataBinding!!.etEmail.setError(null)
        viewDataBinding!!.etPassword.setError(null)
        viewDataBinding!!.etConfirmPassword.setError(null)

        // Checks use trimmed text, so a field holding only spaces counts as empty.
        if (Validators.isNullOrEmpty(viewDataBinding!!.etFirstName.text.toString().trim())) {
            viewDataBinding!!.etFirstName.setError("Please enter first name")
            viewDataBinding!!.etFirstName.requestFocus()
            return false
        } else if (Validators.isNullOrEmpty(viewDataBinding!!.etLastName.text.toString().trim())) {
            viewDataBinding!!.etLastName.setError("Please enter last name")
            viewDataBinding!!.etLastName.requestFocus()
            return false
        } else if (Validators.isNullOrEmpty(viewDataBinding!!.etEmail.text.toString().trim())) {
            viewDataBinding!!.etEmail.setError("Please enter email")
            viewDataBinding!!.etEmail.requestFocus()
            return false
        } else if (!Validators.isEmail(viewDataBinding!!.etEmail.text.toString().trim())) {
            viewDataBinding!!.etEmail.setError("Please enter valid email")
            viewDataBinding!!.etEmail.requestFocus()
            return false
        } else if (Validators.isNullOrEmpty(viewDataBinding!!.etMobile.text.toString().trim())) {
            viewDataBinding!!.etMobile.setError("Please enter mobile number")
            viewDataBinding!!.etMobile.requestFocus()
            return false
        } else if (Validators.isNullOrEmpty(viewDataBinding!!.etPassword.text.toString().trim())) {
            viewDataBinding!!.etPassword.setError("Please enter password")
            viewDataBinding!!.etPassword.requestFocus()
            return false
        } else {
            // Both values are trimmed before comparing, so "abc " matches "abc", although the
            // submitted password is the untrimmed text.
            val pwd = viewDataBinding!!.etPassword.text.toString().trim()
            val connfirm_pwd = viewDataBinding!!.etConfirmPassword.text.toString().trim()
            if (pwd != connfirm_pwd) {
                viewDataBinding!!.etConfirmPassword.setError("Password does not match")
                viewDataBinding!!.etConfirmPassword.requestFocus()
                return false
            }
            return true
        }
    }

    private fun handleNavigation() {
    }

}
