/*
 * Header row with an optional description. It stores the given id twice, as id and as itemId. It
 * does not override the content kind or the chevron, so both come from the base class.
 */
package app.config3

class EnhancedHeaderItem(itemId: String, title: String, val description: String?) : SettingsContent(title = title, subTitle = null) {

    override val id: String = itemId
    val itemId: String = itemId
    override val title: String = title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnhancedHeaderItem) return false

        // Equality and the hash both use itemId, title and description.
        return itemId == other.itemId &&
                title == other.title &&
                description == other.description
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EnhancedHeaderItem(itemId=$itemId, title=$title, description=$description)"
    }
}
