/*
 * Text-only settings row that carries layout options instead of an action: alignment, extra
 * spacing and an optional text theme override. It overrides no content kind, so the base one
 * applies. Its title may be null, and both the title and the theme override hash to 0 when null.
 */
package app.config3

import qx.ContentItemType

class TextOnlyContent(
    itemId: String,
    type: ContentItemType,
    title: String?,
    val textPosition: TextAlignment,
    val showAdditionalSpacing: Boolean,
    val textThemeOverride: Int?
) : SettingsContent(title = title, subTitle = null) {

    /**
     * id and itemId hold the same given value; equals and hashCode read itemId.
     */
    override val id: String = itemId
    val itemId: String = itemId
    val type: ContentItemType = type
    override val title: String? = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextOnlyContent) return false

        return itemId == other.itemId &&
               type == other.type &&
               title == other.title &&
               textPosition == other.textPosition &&
               showAdditionalSpacing == other.showAdditionalSpacing &&
               textThemeOverride == other.textThemeOverride
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + textPosition.hashCode()
        result = 31 * result + showAdditionalSpacing.hashCode()
        result = 31 * result + (textThemeOverride?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextOnlyContent(itemId=$itemId, type=$type, title=$title, textPosition=$textPosition, showAdditionalSpacing=$showAdditionalSpacing, textThemeOverride=$textThemeOverride)"
    }
}
