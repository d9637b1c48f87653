/*
 * Computes the next settings view state from the current one and a SettingsPageAction, without
 * changing the input. Navigation actions pass the state through unchanged and dialog actions set
 * flags. Preference saves rewrite the matching item inside the nested settings lists.
 */
package app.settings2

import app.config3.OptionContent
import app.config3.ToggleContent
import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory

class SettingsReducer : ViewStateFactory {
    /**
     * Casts both arguments to the settings types, so any other state or result class throws
     * ClassCastException.
     */
    override fun reduce(
        currentViewState: ViewState,
        result: MviResult
    ): ViewState = reduceViewState(currentViewState as SettingsPageFragmentViewState, result as SettingsPageAction)

    /**
     * Initialize and Refresh build a fresh state from constructor defaults, which clears the
     * dialog flags, dialogInformation, toast and supportItemPage and sets showUpNavigation back to
     * true. Refresh keeps only the current title; for example, an open log-out dialog is closed
     * after a Refresh.
     */
    fun reduceViewState(currentViewState: SettingsPageFragmentViewState, result: SettingsPageAction) = when (result) {
        is SettingsPageAction.Initialize -> SettingsPageFragmentViewState(result.pageTitle, result.settingsData)
        is SettingsPageAction.SaveItemStateToPreference -> updateItemState(result, currentViewState)
        is SettingsPageAction.SaveItemToPreference -> updateItem(result, currentViewState)
        is SettingsPageAction.LoadPage -> currentViewState
        is SettingsPageAction.LogOutDialog -> currentViewState.copy(showLogOutDialog = true)
        is SettingsPageAction.MigrationErrorDialog -> currentViewState.copy(
            showMigrationErrorDialog = true,
            supportItemPage = result.settingsItem
        )
        is SettingsPageAction.CancelDialog -> dismissDialogs(currentViewState)

        is SettingsPageAction.HandleAction -> currentViewState

        is SettingsPageAction.Refresh -> SettingsPageFragmentViewState(currentViewState.title, result.settingsData)
        is SettingsPageAction.SnackBarDisplayed -> currentViewState.copy(toast = null)
        is SettingsPageAction.ShowDialog -> {
            currentViewState.copy(dialogInformation = result.dialogInformation)
        }
        is SettingsPageAction.SetUpNavigation -> currentViewState.copy(showUpNavigation = result.isUpNavigation())
    }

    /**
     * Clears both dialog flags and dialogInformation but leaves supportItemPage as it was.
     */
    private fun dismissDialogs(currentViewState: SettingsPageFragmentViewState) = currentViewState.copy(
        showLogOutDialog = false,
        showMigrationErrorDialog = false,
        dialogInformation = null
    )

    /**
     * Rebuilds every group and replaces each ToggleContent whose id equals contentId with a copy
     * holding the new state. Matching ids on other item types are left alone, and a matching
     * toggle is updated in every group where it appears.
     */
    private fun updateItemState(action: SettingsPageAction.SaveItemStateToPreference, currentViewState: SettingsPageFragmentViewState): SettingsPageFragmentViewState {
        return currentViewState.copy(
            settingsData = currentViewState.settingsData.map { list ->
                list.map { item ->
                    if (item.id == action.data.contentId && item is ToggleContent) item.copy(default = action.data.state)
                    else item
                }
            }
        )
    }

    /**
     * Works the same way as updateItemState, but only OptionContent items receive the new
     * defaultKey.
     */
    private fun updateItem(action: SettingsPageAction.SaveItemToPreference, currentViewState: SettingsPageFragmentViewState): SettingsPageFragmentViewState {
        return currentViewState.copy(
            settingsData = currentViewState.settingsData.map { list ->
                list.map { item ->
                    if (item.id == action.data.contentId && item is OptionContent) item.copy(defaultKey = action.data.value)
                    else item
                }
            }
        )
    }
}
