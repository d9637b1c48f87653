package content

import app.content.AspectRatio
import app.content.Content2

/**
 * A playable media item embedded in an adaptive card: the [content] it plays, its [title] and the
 * [aspectRatio] of its player.
 */
data class MediaPlayback(
    val content: Content2,
    val title: String?,
    val aspectRatio: AspectRatio,
)
