/*
 * Settings row for authentication text with a nullable title and a text alignment; its id is the
 * supplied itemId.
 */
package app.config3

import qx.ContentItemType

data class AuthenticationTextContent(
    val itemId: String,
    val type: ContentItemType,
    override val title: String?,
    val textPosition: TextAlignment
) : SettingsContent(title) {
    override val id: String get() = itemId
}
