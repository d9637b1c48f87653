/*
 * Holds a detail tag's title, type, format, quantity and date format, each of them optional.
 */
package app.content

data class DetailTag2(
    val format: String?,
    val quantity: Int?,
    val title: String?,
    val type: String?,
    val dateFormat: String?
)
