/*
 * Settings row whose content kind is a dialog, with optional dialog information. The content kind
 * is a new DialogContentKind that takes no arguments, so it does not change with the row's values.
 */
package app.config3

import app.content2.ContentKind
import app.content2.DialogContentKind
import app.dialog.DialogInformation

class DialogContent(
    id: String,
    title: String,
    val dialogInformation: DialogInformation?
) : SettingsContent(title = title, subTitle = null) {

    override val id: String = id
    override val title: String = title

    override val contentType: ContentKind = DialogContentKind()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogContent) return false
        // Dialog information is compared through its own equals; a null on both sides counts as
        // equal.
        return id == other.id &&
                title == other.title &&
                dialogInformation == other.dialogInformation
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (dialogInformation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DialogContent(id=$id, title=$title, dialogInformation=$dialogInformation)"
    }
}
