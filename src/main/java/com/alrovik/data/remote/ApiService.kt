/*
 * Sends the app's server calls over HttpURLConnection. Each public call builds a path, sends it
 * through request, and turns the reply into a model with Gson or into a JSONObject. request
 * blocks, so view models run calls through execute, which reports them in live data. baseUrl must
 * be set before any call, as Application.onCreate does.
 */
package com.alrovik.data.remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrovik.data.local.data_source.Resource
import com.alrovik.data.model.ChatCount
import com.alrovik.data.model.FAQCategory
import com.alrovik.data.model.SiteSettings
import com.alrovik.data.model.UserDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's server API. Every call answers the server's JSON, or throws an IOException with the
 * server's message when it answers an error.
 */
object ApiService {
    /** The server's address, from the base_url setting. */
    lateinit var baseUrl: String
    private val gson = Gson()

    fun getSiteSettings(): SiteSettings = gson.fromJson(request("GET", "site-settings"), SiteSettings::class.java)

    fun signUp(details: Map<String, String>): UserDetails =
        gson.fromJson(request("POST", "signup", details), UserDetails::class.java)

    fun getProfile(userId: String): UserDetails =
        gson.fromJson(request("GET", "profile/" + encode(userId)), UserDetails::class.java)

    /**
     * Both ids are encoded as query values, so a space or an & in one cannot break the query.
     */
    fun getAllChatCount(customerId: String, restaurantId: String): ChatCount = gson.fromJson(
        request("GET", "chat-count?customer_id=${encode(customerId)}&restaurant_id=${encode(restaurantId)}"),
        ChatCount::class.java
    )

    /**
     * The TypeToken keeps the element type, so Gson builds FAQCategory objects rather than maps.
     */
    fun getHelpCategories(): List<FAQCategory> =
        gson.fromJson(request("GET", "help-categories"), object : TypeToken<List<FAQCategory>>() {}.type)

    fun deleteCartOnline(customerId: String) =
        JSONObject(request("POST", "cart/delete", mapOf("customer_id" to customerId)))

    fun deleteAccount(id: String) = JSONObject(request("POST", "account/delete", mapOf("id" to id)))

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private fun request(method: String, path: String, body: Map<String, String>? = null): String {
        // The path is appended as is, so base_url must end in a slash: a base ending in api/ with
        // profile/7 gives api/profile/7.
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                // The map goes out as a flat JSON object in UTF-8; use closes the stream before
                // the status is read.
                connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            }
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            // errorStream can be null when an error has no body; the text is then empty.
            val text = stream?.bufferedReader()?.use { it.readText() } ?: ""
            if (code >= 400) {
                // A 404 whose body is {"message":"Not found"} throws "Not found"; with no such
                // field, or no JSON, it throws "Error 404".
                throw IOException(runCatching { JSONObject(text).getString("message") }.getOrDefault("Error $code"))
            }
            return text
        } finally {
            connection.disconnect()
        }
    }
}

/**
 * Runs one server call off the main thread: the live data shows LOADING at once, then SUCCESS
 * with the answer or ERROR with the server's message (a failed connection is an ERROR too).
 */
fun <T> ViewModel.execute(liveData: MutableLiveData<Resource<T>>, call: () -> T) {
    liveData.value = Resource.loading()
    viewModelScope.launch(Dispatchers.IO) {
        // postValue delivers on the main thread; posts that pile up before it runs keep only the
        // last.
        liveData.postValue(
            try {
                Resource.success(call())
            } catch (e: Exception) {
                // Any exception, whether from request, Gson or JSONObject, becomes ERROR; one with
                // no message shows its toString().
                Resource.error(e.message ?: e.toString())
            }
        )
    }
}
