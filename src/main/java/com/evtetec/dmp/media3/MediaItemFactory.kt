package com.evtetec.dmp.media3

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import com.evtetec.dmp.AuthorizationType
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.sdk.playbackRightsContext
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.internal.media.StreamingType

/** Builds the player's media item for a session's parameters (from a playlist, the media service, or a download). */
interface MediaItemFactory {
    suspend fun mediaItem(parameters: PlaybackSession.MediaParameters, playbackSessionId: String): MediaItemPayload
}

/**
 * The media item to play and where to start ([positionMs]), with what it was built from: the media
 * service's payload (online) or the SDK's downloaded item and its media source (offline), the
 * authorization and the DRM sessions' provider.
 */
data class MediaItemPayload(
    val mediaItem: MediaItem,
    val positionMs: Long,
    val authorizationType: AuthorizationType? = null,
    val sdkMediaItem: com.jalnovo.sdk.media.MediaItem? = null,
    val drmSessionManagerProvider: DrmSessionManagerProvider? = null,
    val mediaPayload: MediaPayload? = null,
    val mediaSource: MediaSource? = null,
) {
    val playbackRightsContext: String?
        get() = payload()?.playbackRightsContext()

    /** Whether the payload says the stream is live. */
    val isLive: Boolean
        get() = payload()?.stream?.streamingType == StreamingType.LIVE

    /** The media service's payload: the one fetched, else the one the SDK's item carries. */
    fun payload(): MediaPayload? = mediaPayload ?: sdkMediaItem?.payload()

    /** A downloaded item: the SDK's item without a payload fetched from the service. */
    fun isOffline(): Boolean = sdkMediaItem != null && mediaPayload == null
}
