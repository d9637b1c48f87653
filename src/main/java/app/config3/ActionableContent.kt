/*
 * Settings row with an id, a title and an optional subtitle, whose content kind is always the
 * default type.
 */
package app.config3

import app.content2.ContentKind
import app.content2.DefaultContentType

data class ActionableContent(
    override val id: String,
    override val title: String,
    override val subTitle: String?
) : SettingsContent(title, subTitle) {
    override val contentType: ContentKind = DefaultContentType()
}
