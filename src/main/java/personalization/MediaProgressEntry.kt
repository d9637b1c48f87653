package personalization

import app.content.Content2.ContentReference2

/**
 * How far the user got through one piece of media: the last position, and whether it was played
 * to the end.
 */
data class MediaProgressEntry(
    val reference: ContentReference2,
    val positionMs: Long,
    val completed: Boolean,
)
