/*
 * Builds an OnlineMediaItem for VOD playback from an SDK media payload and the session's media
 * parameters. createOnlineMediaItem takes the descriptor or builds one from URLs. It pairs the
 * descriptor with a fixed playlist type and id, the payload's stream insertion, and a context from
 * playbackContext keyed by the playback session id.
 */
package com.evtetec.dmp.media3.sdk

import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackSession
import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.internal.media.OnlineMediaItem
import com.jalnovo.sdk.media.ContentIdentifier
import com.jalnovo.sdk.media.DefaultPlaybackContext
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaLocator
import com.jalnovo.sdk.media.MediaLocatorType
import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.media.PlaybackIntent
import com.jalnovo.sdk.media.qoe.ProductType
import java.util.UUID

/**
 * Creates an instance of [OnlineMediaItem].
 */
public fun createOnlineMediaItem(
    payload: MediaPayload,
    parameters: PlaybackSession.MediaParameters,
    playbackSessionId: String
): OnlineMediaItem {
    // Without a descriptor, a URL locator is made from playlist, then shieldUrl, then an empty
    // string. Its content identifier is UNKNOWN, which OfflineMediaApi.isDownloaded reports as not
    // downloaded.
    val mediaDescriptor = parameters.playbackParameters.mediaDescriptor
        ?: MediaDescriptor(
            MediaLocator(MediaLocatorType.url, parameters.playbackParameters.playlist ?: parameters.playbackParameters.shieldUrl.orEmpty()),
            ContentIdentifier.UNKNOWN,
        )
    // The playlist id is a constant UUID, so every item built here shares it whatever the content.
    return OnlineMediaItem(
        mediaPayload = payload,
        mediaDescriptor = mediaDescriptor,
        playlistType = PlaylistType.COMPLETE,
        playlistId = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"),
        playbackContext = playbackContext(playbackSessionId),
        insertion = payload.stream.insertion
    )
}

/**
 * Every argument except the session id is a constant or PlaybackService.version(), so contexts
 * built here differ only in playbackSessionId. Each is a vod product played with the
 * watchFromBeginning intent.
 */
private fun playbackContext(playbackSessionId: String): PlaybackContext {
    return DefaultPlaybackContext(
        playbackSessionId,
        ProductType.vod,
        false,
        null,
        false,
        PlaybackIntent.watchFromBeginning,
        emptyMap(),
        emptyMap(),
        null,
        true,
        emptyMap(),
        null,
        null,
        PlaybackService.version(),
        "",
        true,
        true,
        true,
        false
    )
}
