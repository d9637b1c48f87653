/*
 * Settings row offering a list of options, with an optional description, setting id and default
 * key; its id is itemId.
 */
package app.config3

import qx.ContentItemType

data class OptionContent(
    val itemId: String,
    val settingId: String? = null,
    val description: String? = null,
    val type: ContentItemType,
    override val title: String,
    val defaultKey: String? = null,
    val settingsOptions: List<Option>? = null
) : SettingsContent(
    title
) {
    override val id: String get() = itemId
}
