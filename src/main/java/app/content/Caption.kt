package app.content

/**
 * A badge drawn as a caption: its [text] on a [color] background, the [captionType] that picks its
 * look, and the [contentDescription] read out for accessibility.
 */
data class Caption(
    val contentDescription: String?,
    val text: String?,
    val color: Color2?,
    val captionType: BadgeType,
)
