/*
 * Settings row that shares a URL. Its content kind is built once from the id and the share URL,
 * and the chevron flag is passed through unchanged as showChevron. Equality and hashing both use
 * id, title, share URL and chevron, so rows that differ only in their URL are not equal.
 */
package app.config3

import app.content2.ContentKind
import app.content2.ShareContentKind

class ShareContent(
    id: String,
    title: String,
    val shareUrl: String,
    val chevron: Boolean,
) : SettingsContent(title = title, subTitle = null) {

    override val id: String = id
    override val title: String = title

    override val contentType: ContentKind = ShareContentKind(id, shareUrl)

    override val showChevron: Boolean
        get() = chevron

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareContent) return false
        return id == other.id &&
                title == other.title &&
                shareUrl == other.shareUrl &&
                chevron == other.chevron
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + shareUrl.hashCode()
        result = 31 * result + chevron.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareContent(id=$id, title=$title, shareUrl=$shareUrl, chevron=$chevron)"
    }
}
