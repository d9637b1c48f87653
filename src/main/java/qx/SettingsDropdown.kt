package qx

import io.reactivex.Maybe

/**
 * A sub-page opened from a row. Its sections are built when the page is shown, so each one is a
 * [Maybe]: a source that has nothing to show stays out.
 */
data class SettingsDropdown(
    val type: ContentItemType,
    val key: String,
    val title: String,
    val rows: List<Maybe<SettingsSection>>,
) {
    val id: String get() = key

    /** The sections, as the page shows them (each one built when the page is shown). */
    val sections: List<Maybe<SettingsSection>> get() = rows
}
