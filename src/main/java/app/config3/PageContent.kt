/*
 * Holds a settings row that leads to a page with an optional dropdown, exposing its key as id and
 * comparing rows by all five constructor values.
 */
package app.config3

import qx.ContentItemType
import qx.SettingsDropdown

class PageContent(
    type: ContentItemType,
    itemId: String,
    title: String,
    subTitle: String?,
    page: SettingsDropdown?
) : SettingsContent(title, subTitle) {

    val type = type

    val itemId = itemId

    val pageTitle = title

    val pageSubTitle = subTitle

    val page = page

    override val id: String
        get() = itemId

    /**
     * Compares pageTitle and pageSubTitle, the constructor values, rather than the overridable
     * title properties. The hashCode method combines the same five fields, so equal rows hash
     * equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageContent) return false
        return type == other.type &&
            itemId == other.itemId &&
            pageTitle == other.pageTitle &&
            pageSubTitle == other.pageSubTitle &&
            page == other.page
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + pageTitle.hashCode()
        result = 31 * result + (pageSubTitle?.hashCode() ?: 0)
        result = 31 * result + (page?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PageContent(type=$type, itemId=$itemId, title=$pageTitle, subTitle=$pageSubTitle, page=$page)"
    }

}
