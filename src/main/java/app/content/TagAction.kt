/*
 * Pairs a tag's optional action string with an optional icon string.
 */
package app.content

data class TagAction(
    val action: String?,
    val icon: String?
)
