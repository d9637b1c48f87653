package app.preview

import app.api.Api

/**
 * A short text preview of a piece of content: its [title], [subtitle] and body text [content].
 */
data class Preview(
    val title: String,
    val subtitle: String,
    val content: String,
) : Api
