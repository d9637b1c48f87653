package qx

import content.ContentResponse

/**
 * A titled group of settings rows. A section with an empty title is shown without a header;
 * [pageTitle] is the title of the page the section opens as, when it is a sub-page.
 */
data class SettingsSection(
    val key: String,
    val title: String,
    val rows: List<ContentRow> = emptyList(),
    val pageTitle: String? = null,
    val description: String? = null,
) : ContentResponse {
    val id: String get() = key

    val items: List<ContentRow> get() = rows
}
