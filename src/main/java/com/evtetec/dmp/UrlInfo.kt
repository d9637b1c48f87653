package com.evtetec.dmp

/**
 * A stream URL (a CDN) with the request headers it needs and its analytics tracking data, keyed by
 * analytics service.
 */
data class UrlInfo(
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val tracking: Map<String, Map<String, String>>? = null,
) {
    /** The Conviva tracking values of this CDN, empty when there are none. */
    val conviva: Map<String, String>
        get() = tracking?.get("conviva") ?: emptyMap()

    val qos: Map<String, String>
        get() = tracking?.get("qos") ?: emptyMap()
}
