/*
 * Hands OkHttp a fresh listener for each call and indexes it by request URL for later lookup.
 */
package com.evtetec.dmp.internal.network

import okhttp3.Call
import okhttp3.EventListener
import java.util.concurrent.ConcurrentHashMap

@Suppress("TooManyFunctions")
internal class OkHttpEventListenerFactory : NetworkAnalyticsEventProvider, EventListener.Factory {
    /**
     * A concurrent map lets create and lookups run on different threads.
     */
    private val listenerMap: MutableMap<String, OkHttpEventListener> = ConcurrentHashMap()

    fun clear() = listenerMap.clear()

    override fun create(call: Call): EventListener {
        val eventListener = OkHttpEventListener()
        // A second call to the same URL replaces the earlier listener.
        listenerMap[call.request().url.toString()] = eventListener
        return eventListener
    }

    override fun getListenerForUrl(url: String): OkHttpEventListener? {
        // Removing the entry means each listener is returned at most once.
        return listenerMap.remove(url)
    }
}
