// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.PlaybackContext
import java.util.UUID

/**
 * A media item to stream: the media service's playback object for it, what it was asked for
 * ([mediaDescriptor]), which playlist of it plays, the context it plays in and its ad insertion.
 */
class OnlineMediaItem(
    private val mediaPayload: MediaPayload,
    val mediaDescriptor: MediaDescriptor? = null,
    val playlistType: PlaylistType = PlaylistType.COMPLETE,
    val playlistId: UUID? = null,
    val playbackContext: PlaybackContext? = null,
    override val insertion: Insertion? = mediaPayload.stream.insertion,
) : MediaItem {
    override fun payload(): MediaPayload = mediaPayload
}
