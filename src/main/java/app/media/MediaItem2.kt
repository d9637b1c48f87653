/*
 * Identifiable media record where only the id is required; every other field defaults to null, and
 * VideoItem.toMediaItem fills them all.
 */
package app.media

import app.content.Identifiable
import app.content.Image2
import app.content.Logo2

data class MediaItem2(
    override val id: String,
    val metadata: MediaMetadata? = null,
    val thumbnail: Image2? = null,
    val pageName: String? = null,
    val streamType: String? = null,
    val logo: Logo2? = null,
) : Identifiable
