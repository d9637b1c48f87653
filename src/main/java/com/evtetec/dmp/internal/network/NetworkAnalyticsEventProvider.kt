package com.evtetec.dmp.internal.network

/**
 * Hands the playback-quality telemetry the network timings recorded for a request, looked up by
 * the request's URL; null when no request to that URL was recorded.
 */
internal interface NetworkAnalyticsEventProvider {
    fun getListenerForUrl(url: String): OkHttpEventListener?
}
