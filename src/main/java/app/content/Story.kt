/*
 * Identifies a story by its required id and an optional type.
 */
package app.content

data class Story(
    val id: String,
    val type: String?
)
