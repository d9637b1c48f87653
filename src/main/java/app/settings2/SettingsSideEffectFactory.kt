/*
 * Maps settings actions to side effects without reading either view state; only HandleAction and
 * LoadPage produce one.
 */
package app.settings2

import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.SideEffectFactory
import app.mvi.ViewState

class SettingsSideEffectFactory : SideEffectFactory {
    /**
     * Casts the generic arguments to the settings types, so any other types throw
     * ClassCastException.
     */
    override fun createSideEffect(result: MviResult, currentViewState: ViewState, nextViewState: ViewState): SideEffect? {
        return createSideEffectFromResult(result as SettingsPageAction, currentViewState as SettingsPageFragmentViewState, nextViewState as SettingsPageFragmentViewState)
    }

    fun createSideEffectFromResult(result: SettingsPageAction, currentViewState: SettingsPageFragmentViewState, nextViewState: SettingsPageFragmentViewState): SettingsSideEffect? {
        // Every other action returns null, which means no side effect.
        return when {
            result is SettingsPageAction.HandleAction -> SettingsSideEffect.HandleAction(result.cardData)
            result is SettingsPageAction.LoadPage -> SettingsSideEffect.LoadPage(result.pageId)
            else -> null
        }
    }
}
