/*
 * Loads the help screen's two server results, chat counts and FAQ categories. Each goes into its
 * own live data through execute, and the screen sees only a read-only view of it.
 */
package com.alrovik.ui.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrovik.data.local.data_source.Resource
import com.alrovik.data.model.ChatCount
import com.alrovik.data.model.FAQCategory
import com.alrovik.data.remote.ApiService
import com.alrovik.data.remote.execute
import com.alrovik.ui.base.BaseViewModel

class HelpViewModel : BaseViewModel<HelpNavigator>() {
    private val allChatCount = MutableLiveData<Resource<ChatCount>>()
    private val helpCategories = MutableLiveData<Resource<List<FAQCategory>>>()

    fun getLvGetAllChatCount(): LiveData<Resource<ChatCount>> = allChatCount

    fun getLvGetHelpCategories(): LiveData<Resource<List<FAQCategory>>> = helpCategories

    /**
     * Sets LOADING at once, so call this on the main thread. Calling again starts another request
     * without cancelling the first.
     */
    fun executeAllChatCount(userId: String, restaurantId: String) =
        execute(allChatCount) { ApiService.getAllChatCount(userId, restaurantId) }

    fun executeHelpCategories() = execute(helpCategories) { ApiService.getHelpCategories() }
}
