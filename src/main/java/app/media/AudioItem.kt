/*
 * Audio entry with a required id and optional title, playback id, metadata and thumbnail.
 */
package app.media

import app.content.Image2
import app.content.Metadata2

data class AudioItem(
    val id: String,
    val title: String?,
    val playbackId: String?,
    val metadata: Metadata2?,
    val thumbnail: Image2?,
)
