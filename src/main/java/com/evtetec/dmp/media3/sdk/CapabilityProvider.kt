/*
 * Fetches the device's Widevine DRM capability from the Edge service once and caches it for the
 * life of the provider. get checks the cached value, then takes a mutex and checks again, so
 * concurrent callers share a single request. widevineCapability wraps fixed key data in a binary
 * body, posts it to the configured endpoint and decodes the JSON reply. A missing endpoint yields
 * uhd and a failed request yields none, and both are cached like a real answer.
 */
package com.evtetec.dmp.media3.sdk

import app.network.converters.MoshiConverter
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.edge.request.SdkRequest
import com.jalnovo.sdk.edge.request.data.BinaryRequestBody
import com.jalnovo.sdk.internal.media.drm.DrmRequestGenerator
import com.jalnovo.sdk.internal.networking.converters.moshi.DefaultMoshiBuilderFactory
import com.jalnovo.sdk.media.drm.Capability
import com.jalnovo.sdk.media.drm.CapabilityResponse
import com.squareup.moshi.Moshi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Obtains DRM capability from the Edge Service.
 * @property edgeSdk [EdgeSdk] instance to query for DRM capability
 * @property drmRequestGenerator [DrmRequestGenerator] to generate the DRM key data
 */
internal class CapabilityProvider(
    private val edgeSdk: EdgeSdk,
    private val drmRequestGenerator: DrmRequestGenerator = DrmRequestGenerator(),
) {

    /**
     * Written only while the mutex is held, but read without it on the fast path of get.
     */
    private var cached: Capability? = null
    private val mutex = Mutex()

    private suspend fun widevineCapability(overrideAccessToken: String?): Capability {
        // When no endpoint is configured, no request is sent and uhd is returned.
        val endpoint = edgeSdk.endpointProvider.getEndpoint("drm", "widevineCapability")
            ?: return Capability.uhd

        // The key data is built from the fixed companion constant, so every request carries the
        // same body.
        val drmData = drmRequestGenerator.generateKeyData(widevineCapabilityDrmData)
        val body = BinaryRequestBody("application/octet-stream", drmData)

        // On success the response body is read as UTF-8 and decoded as CapabilityResponse. A
        // failure result is logged and mapped to none instead of being thrown.
        return edgeSdk.executeRequest(
            SdkRequest(
                endpoint,
                emptyList(),
                edgeSdk.middlewareFactory.requestPreparers(overrideAccessToken),
                edgeSdk.middlewareFactory.defaultResponseHandlers(),
                body
            )
        ).fold(
            onSuccess = { response ->
                moshiConverter.deserializeString(
                    response.responseData?.readUtf8(),
                    CapabilityResponse::class.java
                ).capability
            },
            onFailure = { e ->
                // The throwable is formatted only when the installed logger accepts ERROR.
                logcat(LogPriority.ERROR) { e.asLog() }
                Capability.none
            }
        )
    }

    /**
     * Returns DRM capability queried from the Edge Service.
     * @param overrideAccessToken [String] access token to use instead of the current access token
     * @return [Capability]
     */
    suspend fun get(overrideAccessToken: String?): Capability {
        // A local copy lets the null check smart-cast even though the field is mutable.
        var cached = cached
        if (cached != null) return cached
        mutex.withLock {
            // The value is read again under the lock. A caller that waited may find the value
            // stored by the previous holder and skip a second request.
            cached = this.cached
            if (cached != null) return cached

            // The request runs while the mutex is held, so other callers suspend until it
            // finishes. The first caller's overrideAccessToken decides the cached result for
            // everyone.
            cached = widevineCapability(overrideAccessToken)
            this.cached = cached
            return cached
        }
    }

    internal companion object {
        private const val widevineCapabilityDrmData =
            "AAAAMnBzc2gAAAAA7e+LqXnWSs6jyCfc1R0h7QAAABISEN3gUIjsr08Gv8rLemHmZF4="

        /**
         * Moshi and the converter are built lazily, once, and shared by every CapabilityProvider
         * instance.
         */
        private val moshi: Moshi by lazy {
            DefaultMoshiBuilderFactory
                .newBuilderInstance()
                .build()
        }

        private val moshiConverter: MoshiConverter by lazy {
            MoshiConverter(moshi)
        }
    }
}
