/*
 * Maps a media type to its analytics name: AUDIO becomes "podcast" and every other type becomes
 * "video".
 */
package app.context

import app.media.MediaType

fun MediaType.toMediaTypeName(): String = when (this) {
    MediaType.AUDIO -> "podcast"
    else -> "video"
}
