// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.media.offline

import com.jalnovo.sdk.ThumbnailResolution
import com.jalnovo.sdk.internal.media.CachedMediaItemPlaylist
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.media.MediaItem
import java.io.File

/** A downloaded media item: its playback object and the BIF thumbnail files stored with it, by resolution. */
class OfflineMediaItem(
    private val mediaPayload: MediaPayload?,
    private val thumbnailFiles: Map<ThumbnailResolution, List<File>> = emptyMap(),
    override val defaultPlaylist: CachedMediaItemPlaylist? = null,
) : MediaItem {
    override fun payload(): MediaPayload? = mediaPayload

    fun thumbnailFiles(resolution: ThumbnailResolution): List<File> = thumbnailFiles[resolution].orEmpty()
}
