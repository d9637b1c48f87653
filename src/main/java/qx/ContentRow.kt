package qx

/**
 * One row of a settings section, as the settings sources build it. [key] identifies the row (it
 * extends its section's key), [link] is the web address, deep link or file the row opens, and
 * [value] the current state of a toggle ("true"/"false") or of an option list.
 */
data class ContentRow(
    val key: String,
    val type: ContentItemType,
    val title: String,
    val subtitle: String? = null,
    val link: String? = null,
    val value: String? = null,
    val options: List<DropdownOption>? = null,
    val dropdown: SettingsDropdown? = null,
    val showChevron: Boolean = true,
    val textAlignment: String? = null,
    val isVerticalLayout: Boolean = false,
    val accentResId: Int? = null,
    val needsAuthorization: Boolean = false,
)
