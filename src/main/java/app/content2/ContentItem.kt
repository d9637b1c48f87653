/*
 * Declares a content item with an id and kind, compared by equality.
 */
package app.content2

interface ContentItem {
    val id: String
    val contentType: ContentKind

    fun isSameAs(other: ContentItem) = this == other
}
