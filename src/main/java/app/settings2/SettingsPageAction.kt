/*
 * Lists every result that the settings screen's state machine passes to SettingsReducer and
 * SettingsSideEffectFactory. Most actions change the view state. HandleAction and LoadPage leave
 * the state unchanged and become side effects instead.
 */
package app.settings2

import app.config3.ContentData2
import app.config3.SettingsContent
import app.content2.ContentItem
import app.dialog.DialogInformation
import app.mvi.MviResult

sealed class SettingsPageAction : MviResult {
    data class Initialize(val settingsData: List<List<ContentItem>>, val pageTitle: String) : SettingsPageAction()

    data object LogOutDialog : SettingsPageAction()

    /**
     * The item defaults to null, and the reducer copies it into supportItemPage whether or not it
     * is set.
     */
    data class MigrationErrorDialog(val settingsItem: SettingsContent? = null) : SettingsPageAction()

    data object CancelDialog : SettingsPageAction()

    data class HandleAction(val cardData: ContentItem) : SettingsPageAction()

    data class Refresh(val settingsData: List<List<ContentItem>>) : SettingsPageAction()

    data class LoadPage(val pageId: String) : SettingsPageAction()

    data class SaveItemStateToPreference(val data: ContentData2.ToggleData) : SettingsPageAction()

    data class SaveItemToPreference(val data: ContentData2.OptionsData) : SettingsPageAction()

    data class ShowDialog(val dialogInformation: DialogInformation?) : SettingsPageAction()

    data object SnackBarDisplayed : SettingsPageAction()

    /**
     * No concrete subtypes appear here; the reducer copies isUpNavigation() into showUpNavigation.
     */
    sealed class SetUpNavigation : SettingsPageAction() {
        abstract fun isUpNavigation(): Boolean
    }
}
