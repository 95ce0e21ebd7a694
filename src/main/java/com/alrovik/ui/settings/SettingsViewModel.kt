/*
 * Runs the settings screen's two server calls, emptying the cart and deleting an account. Each
 * result is reported through its own live data.
 */
package com.alrovik.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrovik.data.local.data_source.Resource
import com.alrovik.data.remote.ApiService
import com.alrovik.data.remote.execute
import com.alrovik.ui.base.Application
import com.alrovik.ui.base.BaseViewModel
import org.json.JSONObject

class SettingsViewModel : BaseViewModel<SettingsNavigator>() {
    private val deleteCartOnline = MutableLiveData<Resource<JSONObject>>()
    val lvDeleteCartOnline: LiveData<Resource<JSONObject>> get() = deleteCartOnline

    private val deleteAccount = MutableLiveData<Resource<JSONObject>>()
    val lvDeleteAccount: LiveData<Resource<JSONObject>> get() = deleteAccount

    /** Empties the stored user's cart on the server. */
    fun executeDeleteCartOnline() {
        // The id is read when the call is made. With no stored user, toString() on the null id
        // sends the text "null".
        val id = Application.preferences.loggedInUserDetails?.id.toString()
        execute(deleteCartOnline) { ApiService.deleteCartOnline(id) }
    }

    /**
     * Unlike the cart call, this takes the account id from the caller.
     */
    fun executeDeleteAccount(id: String) = execute(deleteAccount) { ApiService.deleteAccount(id) }
}
