/*
 * Finds the signup form's views; unlike the rewards and settings bindings, it wires no clicks. The
 * view model binds under id 45. As in every binding here, view() throws if the layout lacks one of
 * these ids.
 */
package com.alrovik.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alrovik.R

class FragmentSignupBinding(root: View) : BoundLayout(root, 45) {
    val ivBackArrow: ImageView = view(R.id.ivBackArrow)
    val tvCreateAccount: TextView = view(R.id.tvCreateAccount)
    val etFirstName: EditText = view(R.id.etFirstName)
    val etLastName: EditText = view(R.id.etLastName)
    val etEmail: EditText = view(R.id.etEmail)
    val etMobile: EditText = view(R.id.etMobile)
    val etPassword: EditText = view(R.id.etPassword)
    val etConfirmPassword: EditText = view(R.id.etConfirmPassword)
    val etReferral: EditText = view(R.id.etReferral)
    val btnSignup: Button = view(R.id.btnSignup)
    val tvAlreadyAccount: TextView = view(R.id.tvAlreadyAccount)
    val tvSignin: TextView = view(R.id.tvSignin)
}
