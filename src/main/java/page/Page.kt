package page

import qx.SettingsDropdown

/** The settings page: its top dropdown holds the page's title and sections. */
data class Page(val dropdown: SettingsDropdown) {
    fun dropdown(): SettingsDropdown = dropdown
}
