/*
 * Settings row that links to a web page. When a URL is present, the content kind is an external
 * web content built from the item id, the URL, the authorization flag and the title. id and itemId
 * hold the same value. Equality and hashing cover item id, type, title, URL, authorization flag
 * and chevron.
 */
package app.config3

import app.content2.ContentKind
import app.content2.ExternalWebContent
import qx.ContentItemType

class WebLinkContent(
    itemId: String,
    val type: ContentItemType,
    title: String,
    val url: String?,
    val urlNeedsAuthorization: Boolean,
    override val showChevron: Boolean
) : SettingsContent(title = title, subTitle = null) {

    override val id: String = itemId
    val itemId: String = itemId
    override val title: String = title

    // Without a URL the default content type of the base class is used.
    override val contentType: ContentKind =
        url?.let { ExternalWebContent(itemId, it, urlNeedsAuthorization, title) } ?: super.contentType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebLinkContent) return false

        return itemId == other.itemId &&
                type == other.type &&
                title == other.title &&
                url == other.url &&
                urlNeedsAuthorization == other.urlNeedsAuthorization &&
                showChevron == other.showChevron
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        // A null URL adds 0, so for rows without a URL only the other fields decide the hash.
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + urlNeedsAuthorization.hashCode()
        result = 31 * result + showChevron.hashCode()
        return result
    }

    override fun toString(): String {
        // showChevron is printed under the label chevron.
        return "WebLinkContent(itemId=$itemId, type=$type, title=$title, url=$url, urlNeedsAuthorization=$urlNeedsAuthorization, chevron=$showChevron)"
    }

}
