/*
 * Fetches DRM licenses by POSTing the player's key request bytes to licenseUrl over OkHttp with a
 * bearer session token, and reports each attempt's timing and outcome as an OnDrmKeyFetched event
 * on pqoeEventFlow. executeKeyRequest calls executeHttpRequest synchronously, then hands the
 * timing to emitDrmKeyFetchedEvent, which emits on coroutineScope without making the caller wait.
 * Provisioning skips all of this and goes to the wrapped HttpMediaDrmCallback.
 */
package com.evtetec.dmp.media3.drm

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.pqoe.PqoeNetworkRequestData
import com.jalnovo.sdk.pqoe.models.NetworkType
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import java.util.UUID

/**
 * The default mediaDrmCallback is built from licenseUrl, but it is used only for provisioning; key
 * requests use okHttpClient.
 */
internal class DmpMediaDrmCallback(
    private val licenseUrl: String,
    private val sessionTokenProvider: Provider<String>,
    private val playbackRightsContext: String?,
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData>,
    private val coroutineScope: CoroutineScope,
    private val playbackSessionId: String,
    private val networkType: NetworkType = NetworkType.unknown,
    private val okHttpEventListenerFactory: OkHttpEventListenerFactory,
    private val getPlayheadPosition: () -> Long? = { -1L },
    private val mediaDrmCallback: HttpMediaDrmCallback =
        HttpMediaDrmCallback(
            licenseUrl,
            DefaultHttpDataSource.Factory(),
        ),
) : MediaDrmCallback {

    // The client is built once per callback, so every license call shares its connection pool and
    // gets a listener from okHttpEventListenerFactory.
    private val okHttpClient = OkHttpClient.Builder()
        .eventListenerFactory(okHttpEventListenerFactory)
        .build()

    /**
     * Emits a DRM key fetched event via [pqoeEventFlow].
     */
    private fun emitDrmKeyFetchedEvent(
        requestStartTimeMs: Long,
        duration: Int,
        error: Throwable? = null,
        url: String,
    ) {
        // Launching keeps a suspending emit (for example, when the flow's buffer is full) off the
        // DRM request thread. An emit failure is only logged and never reaches the player.
        coroutineScope.launch {
            try {
                pqoeEventFlow.emit(
                    PqoeEventData.OnDrmKeyFetched(
                        playbackSessionId,
                        null,
                        requestStartTimeMs,
                        duration,
                        url,
                        networkType,
                        error,
                        getPlayheadPosition() ?: -1L,
                    ),
                )
            } catch (e: Exception) {
                                log(this, LogPriority.ERROR) { "Failed to emit DRM key fetched event " + e.asLog() }
            }
        }
    }

    /**
     * Passes the message to every registered logger that accepts the level and the tag
     * derived from [tagSource]; the message is only built when at least one does.
     */
    private inline fun log(tagSource: Any, level: LogPriority, message: () -> String) {
        tagSource.logcat(level, message = message)
    }

    /**
     * Executes an HTTP request with the given parameters.
     */
    private fun executeHttpRequest(
        url: String,
        data: ByteArray,
        sessionToken: String,
    ): ByteArray {
        // The body is the raw key request bytes, sent unchanged as application/octet-stream.
        val request = Request.Builder()
            .url(url)
            .post(data.toRequestBody("application/octet-stream".toMediaType()))
            .header("User-Agent", "DMP Android")
            .header("Authorization", "Bearer $sessionToken")

        // The rights header is added only when a context was supplied. When it is null, the
        // request carries only the user agent and bearer token.
        playbackRightsContext?.let {
            request.header("x-playback-rights-authorization", it)
        }

        // execute blocks the calling thread until the response headers arrive.
        val response = okHttpClient.newCall(request.build()).execute()

        // use closes the response on both the error path and the success path. A non-2xx status
        // becomes a RuntimeException, for example "HTTP 403: Forbidden", which executeKeyRequest
        // then reports and rethrows.
        return response.use {
            if (!it.isSuccessful) {
                throw RuntimeException("HTTP ${it.code}: ${it.message}")
            }
            it.body!!.bytes()
        }
    }

    override fun executeKeyRequest(
        uuid: UUID,
        request: ExoMediaDrm.KeyRequest,
    ): ByteArray {
        log(this, LogPriority.DEBUG) { "Executing DRM key request for session: $playbackSessionId" }

        // NDOC_PQOE_START: Wrap DRM key request with timing context
        val networkRequestData = PqoeNetworkRequestData()
        try {
            val result = executeHttpRequest(
                licenseUrl,
                request.data,
                sessionTokenProvider.get(),
            )
            networkRequestData.completed()
            emitDrmKeyFetchedEvent(
                requestStartTimeMs = networkRequestData.requestStartTimeMs,
                duration = networkRequestData.duration,
                url = licenseUrl,
            )
            return result
        } catch (e: Exception) {
            networkRequestData.completed()
            emitDrmKeyFetchedEvent(
                requestStartTimeMs = networkRequestData.requestStartTimeMs,
                duration = networkRequestData.duration,
                error = e,
                url = licenseUrl,
            )
            log(this, LogPriority.ERROR) { "Failed to execute DRM key request " + e.asLog() }
            throw e
        }
        // NDOC_PQOE_END
    }

    /**
     * Delegates the provision request to [mediaDrmCallback].
     *
     * @return The raw provisioning response from the DRM server.
     */
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray =
        mediaDrmCallback.executeProvisionRequest(uuid, request)
}
