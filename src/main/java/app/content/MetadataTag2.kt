/*
 * Holds a metadata tag's title, category and optional tag action.
 */
package app.content

data class MetadataTag2(
    val tagAction: TagAction?,
    val category: String?,
    val title: String?
)
