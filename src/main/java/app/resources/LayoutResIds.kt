/*
 * Layout resource ids from the settings module's R class, each exposed under the layout's own
 * name.
 */
package app.resources

import settingsui.R

/**
 * The layouts of the settings list's rows (ui.settings.items).
 */
object LayoutResIds {
    /**
     * A getter, not a stored value: every read goes to R.layout again, so this object holds
     * nothing itself.
     */
    val settings_header: Int get() = R.layout.settings_header
    val settings_link_item: Int get() = R.layout.settings_link_item
    val settings_software_license_item: Int get() = R.layout.settings_software_license_item
    val settings_toggle_item: Int get() = R.layout.settings_toggle_item
    val settings_authenticated_text_item: Int get() = R.layout.settings_authenticated_text_item
    val settings_display_text_item: Int get() = R.layout.settings_display_text_item
    val settings_page_item: Int get() = R.layout.settings_page_item
    val settings_radio_group: Int get() = R.layout.settings_radio_group
}
