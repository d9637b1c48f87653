// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.media.MediaPayload

/** A media item as the media service describes it. */
interface MediaItem {
    /** The media service's playback object for this item, if it has one. */
    fun payload(): MediaPayload?
}
