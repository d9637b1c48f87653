package app.content

/**
 * Styling of a run of text: [length] characters from [start], of a style [type] and colour.
 */
data class TextSpanStyle2(
    val start: Int,
    val length: Int,
    val type: String?,
    val color: Color2?,
)
