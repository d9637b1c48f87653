/*
 * Waits for the session's first switch to the Playing state and then, if the media parameters
 * allow thumbnails, gathers thumbnail specs on a background dispatcher and passes them to a
 * thumbnail download manager. The specs come from the first source that applies: an explicit
 * thumbnail set in the parameters, then an online item's BIF data resolved through the thumbnail
 * service, then an offline item's stored thumbnails. Errors in that work go to one exception
 * handler that logs them, and clear() empties the download manager.
 */
package com.evtetec.dmp.media3

import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionEvent.PlaybackSessionStateChangedEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.internal.PlaybackSessionDelegate
import com.evtetec.dmp.internal.sdk.playbackRightsContext
import com.evtetec.dmp.internal.thumbnails.ThumbnailService
import com.evtetec.dmp.trickplay.ThumbnailDownloadManager
import com.evtetec.dmp.trickplay.bif.BifBitmapManager
import com.evtetec.dmp.trickplay.bif.BifFactory
import com.evtetec.dmp.trickplay.sdk.downloadAllThumbnails
import com.jalnovo.sdk.ThumbnailResolution
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.internal.media.OnlineMediaItem
import com.jalnovo.sdk.internal.media.offline.OfflineMediaItem
import com.jalnovo.sdk.media.MediaApi
import java.io.File
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * When not supplied, the download manager and thumbnail service are built from the bitmap manager,
 * edge SDK and cache directory passed in here, and the work runs on Dispatchers.IO.
 */
internal class ThumbnailDelegate(
    private val events: Flow<PlaybackSessionEvent>,
    private val sessionScope: CoroutineScope,
    private val cacheDirProvider: () -> File,
    private val mediaApi: MediaApi,
    private val parametersProvider: Provider<PlaybackSession.MediaParameters>,
    private val mediaItemPayload: Provider<MediaItemPayload?>,
    private val bifBitmapManager: BifBitmapManager,
    private val edgeSdk: EdgeSdk,
    private val thumbnailDownloadManager: ThumbnailDownloadManager = ThumbnailDownloadManager(
        bifBitmapManager = bifBitmapManager,
        bifFactory = BifFactory()
    ),
    private val thumbnailService: ThumbnailService = ThumbnailService(
        edgeSdk = edgeSdk,
        cacheDirProvider = cacheDirProvider
    ),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PlaybackSessionDelegate {

    /**
     * Collection starts as soon as the object is built and runs within sessionScope, so it ends
     * when that scope is cancelled.
     */
    init {
        sessionScope.launch {
            events.filterIsInstance<PlaybackSessionStateChangedEvent>()
                .filter { it.newState == PlaybackSessionState.Playing }
                // Only the first transition to Playing triggers the thumbnail download.
                .take(1)
                .filter { parametersProvider.get().loadThumbnails }
                .collect {
                    // A separate coroutine keeps the delay and network or disk work off the
                    // collector, and any exception thrown here reaches exceptionHandler.
                    sessionScope.launch(ioDispatcher + exceptionHandler) {
                        // Parameters are read once, and that one snapshot drives both the delay
                        // and the choice of source.
                        val parameters = parametersProvider.get()

                        // For example, 3000 postpones the fetch by three seconds, and zero or a
                        // negative value does not wait.
                        delay(parameters.thumbnailLoadDelayMs)

                        val thumbnailSet = parameters.thumbnailSet
                        val sdkMediaItem = mediaItemPayload.get()?.sdkMediaItem

                        // An item that is neither online nor offline, including a missing payload
                        // when no thumbnail set is given, ends the coroutine without adding
                        // anything.
                        val thumbnailSpecs = when {
                            thumbnailSet != null -> {
                                thumbnailSet
                                    .downloadAllThumbnails(cacheDirProvider.invoke())
                            }
                            sdkMediaItem is OnlineMediaItem -> {
                                val mediaItemPayload = sdkMediaItem.payload()

                                // A rights context in the playback parameters takes precedence,
                                // and the one from the item payload is used only when that is
                                // null.
                                val playbackRightsContext = parameters
                                    .playbackParameters
                                    .playbackRightsContext
                                    ?: mediaItemPayload?.playbackRightsContext()

                                // The receiver is null when the payload, its thumbnails or its bif
                                // entry is missing, yet specs() is still called with it.
                                mediaItemPayload
                                    ?.thumbnails
                                    ?.bif
                                    .run {
                                        thumbnailService.specs(
                                            this,
                                            playbackRightsContext,
                                            parameters.playbackParameters.token
                                        )
                                    }
                            }
                            sdkMediaItem is OfflineMediaItem -> {
                                mediaApi.downloadAllThumbnails(
                                    sdkMediaItem,
                                    ThumbnailResolution.MED
                                )
                            }
                            else -> return@launch
                        }

                        // Specs stay in the manager until clear() is called.
                        thumbnailDownloadManager.addAll(thumbnailSpecs)
                    }
                }
        }
    }

    override fun clear() {
        thumbnailDownloadManager.clear()
    }

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is IOException) {
            // Only the cause is logged, so an IOException without a cause prints "null".
            log(LogPriority.INFO) { "Thumbnails failed to download: ${throwable.cause}" }
        } else {
            log(LogPriority.WARN) { "Unexpected exception" + throwable.asLog() }
        }
    }

    // Builds the message only when at least one installed logger accepts the level and tag.
    private inline fun log(level: LogPriority, message: () -> String) {
        logcat(level, TAG, message)
    }

    companion object {
        const val TAG = "ThumbnailDelegate"
    }
}
