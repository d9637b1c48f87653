package app.content

/**
 * A paragraph of server text with its style key, anchor, background, chips on either side, span
 * styles and links.
 */
data class TextItem(
    val text: String,
    val textStyle: String? = null,
    val anchor: String? = null,
    val backgroundColor: Color2? = null,
    val leftChip: Badge2? = null,
    val rightChip: Badge2? = null,
    val textSpans: List<TextSpanStyle2>? = null,
    val links: List<Any>? = null,
)
