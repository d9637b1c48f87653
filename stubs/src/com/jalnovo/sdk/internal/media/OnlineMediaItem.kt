// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.media.MediaItem

/** A media item to stream: the media service's playback object for it. */
class OnlineMediaItem(private val mediaPayload: MediaPayload) : MediaItem {
    override fun payload(): MediaPayload = mediaPayload
}
