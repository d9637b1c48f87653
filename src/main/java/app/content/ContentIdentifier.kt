package app.content

/*
 * Identifies a piece of content and, optionally, its parent.
 */
internal data class ContentIdentifier(val id: String, val parentId: String? = null)
