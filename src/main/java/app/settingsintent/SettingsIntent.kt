package app.settingsintent

import app.config3.ContentData2
import app.content2.ContentItem
import app.mvi.MviIntent

/** What the settings page asks of its store (app.settings2.SettingsActor). */
sealed class SettingsIntent : MviIntent {
    /** Loads the page [pageId] and shows its sections. */
    data class Initialize(val pageId: String) : SettingsIntent()

    /** Asks for the page [pageId] to be loaded (the page's first intent). */
    data class LoadPage(val pageId: String) : SettingsIntent()

    data class ItemClick(val item: ContentItem) : SettingsIntent()

    data class ToggleSelected(val data: ContentData2.ToggleData) : SettingsIntent()

    data class OptionsSelected(val data: ContentData2.OptionsData) : SettingsIntent()

    /** The user confirmed signing out. */
    data object Logout : SettingsIntent()

    data object ObserveConfiguration : SettingsIntent()

    data object Cancel : SettingsIntent()

    data class Refresh(val pageId: String) : SettingsIntent()

    data object Reload : SettingsIntent()

    data object SnackBarShown : SettingsIntent()
}
