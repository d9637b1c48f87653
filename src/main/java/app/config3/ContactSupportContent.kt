/*
 * Settings row that holds support email, phone and optional link details, exposed under its itemId
 * with a contact content kind.
 */
package app.config3

import app.content2.ContactContentType
import qx.ContentItemType

data class ContactSupportContent(
    val itemId: String,
    val type: ContentItemType,
    override val title: String,
    val supportTitle: String,
    val supportEmail: String,
    val phoneTitle: String,
    val phoneNumber: String,
    val supportLink: String = "",
) : SettingsContent(title) {
    override val id: String get() = itemId
    override val contentType = ContactContentType()
}
