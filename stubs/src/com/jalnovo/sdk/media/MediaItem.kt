// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.media.MediaPayload

/** A media item as the media service describes it. */
interface MediaItem {
    /** The media service's playback object for this item, if it has one. */
    fun payload(): MediaPayload?

    /** Where the viewer stopped in this item, as its playback object tells. */
    val playhead: MediaPlayhead get() = MediaPlayhead(payload()?.metadata?.playheadMs)

    /** The playlist this item plays by default; none for a streamed item, whose playlist the payload names. */
    val defaultPlaylist: MediaItemPlaylist? get() = null
}

/** A position in a media item, in ms; null when unknown. */
data class MediaPlayhead(val positionMs: Long?)

/** A playlist of a media item. */
interface MediaItemPlaylist
