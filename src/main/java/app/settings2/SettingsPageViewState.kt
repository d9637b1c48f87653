/*
 * Holds everything the settings page renders. SettingsReducer replaces it through copy or by
 * building a new instance, and building one restores the defaults below.
 */
package app.settings2

import app.config3.SettingsContent
import app.content2.ContentItem
import app.dialog.DialogInformation
import app.mvi.ViewState

data class SettingsPageFragmentViewState(
    val title: String = "",
    val settingsData: List<List<ContentItem>>,
    val showLogOutDialog: Boolean = false,
    val showMigrationErrorDialog: Boolean = false,
    val showUpNavigation: Boolean = true,
    val dialogInformation: DialogInformation? = null,
    val toast: ToastMessage? = null,
    val supportItemPage: SettingsContent? = null
) : ViewState
