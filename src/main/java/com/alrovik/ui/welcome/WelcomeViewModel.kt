/*
 * Fetches site settings from ApiService through the shared execute helper and exposes the result
 * to observers as read-only LiveData of Resource.
 */
package com.alrovik.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrovik.data.local.data_source.Resource
import com.alrovik.data.model.SiteSettings
import com.alrovik.data.remote.ApiService
import com.alrovik.data.remote.execute
import com.alrovik.ui.base.BaseViewModel

class WelcomeViewModel : BaseViewModel<WelcomeNavigator>() {
    private val siteSettings = MutableLiveData<Resource<SiteSettings>>()
    /**
     * Hands out the mutable holder typed as LiveData, so observers can read but not post.
     */
    val lvGetSiteSettings: LiveData<Resource<SiteSettings>> get() = siteSettings

    /**
     * Gives execute both the holder and the API call, so outcomes reach lvGetSiteSettings
     * observers through siteSettings.
     */
    fun executeGetSiteSettings() = execute(siteSettings) { ApiService.getSiteSettings() }
}
