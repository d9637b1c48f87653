/*
 * Chooses a side effect from each menu result alone; both view states are cast but not consulted
 * in the choice.
 */
package app.menu

import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.SideEffectFactory
import app.mvi.ViewState

class MenuSideEffectFactory : SideEffectFactory {
    /**
     * The casts throw ClassCastException if non-menu results or states are passed.
     */
    override fun createSideEffect(
        result: MviResult,
        currentViewState: ViewState,
        nextViewState: ViewState
    ) =
        selectSideEffect(
            result = result as MenuResult,
            currentMenuViewState = currentViewState as ViewMenuViewState,
            nextMenuViewState = nextViewState as ViewMenuViewState
        )

    private fun selectSideEffect(
        result: MenuResult,
        currentMenuViewState: ViewMenuViewState,
        nextMenuViewState: ViewMenuViewState
    ): SideEffect? =
        when (result) {
            // UnchangedResult maps to NoneEffect, but LoadViewOptions reaches the else branch and
            // yields null instead.
            MenuResult.UnchangedResult -> MenuSideEffect.NoneEffect
            is MenuResult.ApplyViewOption -> MenuSideEffect.ApplyViewOption(result.viewOption)
            else -> null
        }
}
