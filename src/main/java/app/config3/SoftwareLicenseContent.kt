/*
 * Settings row that opens a software license. The content kind is built only from the activity
 * title and the file name, and either of these may be null; the row id is not passed to it. The
 * chevron flag is a constructor property that overrides the base one directly. Equality and
 * hashing cover id, title, both license fields and the chevron flag.
 */
package app.config3

import app.content2.ContentKind
import app.content2.SoftwareLicense

class SoftwareLicenseContent(
    id: String,
    title: String,
    val activityTitle: String?,
    val fileName: String?,
    override val showChevron: Boolean
) : SettingsContent(title = title, subTitle = null) {

    override val id: String = id
    override val title: String = title

    override val contentType: ContentKind = SoftwareLicense(activityTitle = activityTitle, fileName = fileName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoftwareLicenseContent) return false
        return id == other.id &&
                title == other.title &&
                activityTitle == other.activityTitle &&
                fileName == other.fileName &&
                showChevron == other.showChevron
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (activityTitle?.hashCode() ?: 0)
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + showChevron.hashCode()
        return result
    }

    override fun toString(): String {
        return "SoftwareLicenseContent(id=$id, title=$title, activityTitle=$activityTitle, fileName=$fileName, showChevron=$showChevron)"
    }
}
