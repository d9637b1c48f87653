package app.content

/**
 * The collection a video plays inside: its [type] ("playlist" or another kind) and its [id].
 */
data class Container(
    val id: String,
    val type: String? = null,
)
