// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

import com.jalnovo.sdk.media.qoe.ProductType

/** The context a media item is asked for in (the playback session, what the viewer did to start it). */
interface PlaybackContext

/** What the viewer did to start a playback. */
enum class PlaybackIntent { watchFromBeginning }

/** The context of one playback session, with what its quality reports carry. */
data class DefaultPlaybackContext(
    val playbackSessionId: String,
    val productType: ProductType,
    val preloaded: Boolean,
    val interactionId: String?,
    val localMedia: Boolean,
    val playbackIntent: PlaybackIntent,
    val contentKeys: Map<String, String>,
    val data: Map<String, Any>,
    val pageViewId: String?,
    val mediaPreBuffer: Boolean,
    val experiments: Map<String, String>,
    val pqmGroupId: String?,
    val viewingEnvironment: String?,
    val playerVersion: String,
    val mediaTitle: String,
    val tracksPlaybackStart: Boolean,
    val tracksBuffering: Boolean,
    val tracksErrors: Boolean,
    val startedFromDownload: Boolean,
) : PlaybackContext
