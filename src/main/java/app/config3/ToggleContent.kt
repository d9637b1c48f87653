/*
 * Toggle row whose generated equality uses the constructor values; id is derived from itemId.
 */
package app.config3

import qx.ContentItemType

data class ToggleContent(
    val itemId: String,
    val type: ContentItemType,
    override val title: String?,
    val default: Boolean?
) : SettingsContent(title = title, subTitle = null) {

    override val id: String = itemId

    /**
     * A null default counts as false.
     */
    fun isDefault(): Boolean = default ?: false
}
