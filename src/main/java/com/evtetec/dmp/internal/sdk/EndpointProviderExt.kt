package com.evtetec.dmp.internal.sdk

import com.jalnovo.sdk.edge.request.data.Endpoint
import com.jalnovo.sdk.internal.edge.EndpointProvider

/**
 * Get the url of the Widevine license [Endpoint] for the given [endpointName]
 *
 * @param endpointName The domain of the desired endpoint. Must be either "linear", "event", or "vod"
 */
@JvmOverloads
suspend fun EndpointProvider.getLicenseUrl(endpointName: String = "vod"): String? {
    val linearName = "widevineLinearLicense"
    val defaultName = "widevineLicense"

    // Event playback shares the default Widevine license with VOD, and only linear has its own.
    // Any other name throws instead of returning null.
    val licenseName = when (endpointName) {
        "linear" -> linearName
        "vod", "event" -> defaultName
        else -> throw IllegalArgumentException("$endpointName must be [event, linear, vod]")
    }

    // Yields null when the drm service has no endpoint of that name.
    return getEndpoint("drm", licenseName)?.url
}

/**
 * Replace the url of this [Endpoint] by performing a string replace/substitution, then return a
 * new instance of [Endpoint] with the updated url.
 *
 * @param searchString The String to search for
 * @param replaceWith A String to replace all occurrences of [searchString] with
 */
fun Endpoint.replaceInUrl(searchString: String, replaceWith: String): Endpoint =
    copy(url = url.replace(searchString, replaceWith))
