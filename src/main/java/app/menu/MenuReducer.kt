/*
 * Folds menu results into new ViewMenuViewState values: loading replaces the whole option list,
 * while applying merges one option into the current list through withViewOption.
 */
package app.menu

import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory

import viewoptions.withViewOption

class MenuReducer : ViewStateFactory {

    /**
     * Both casts throw if the state or result belongs to another screen.
     */
    override fun reduce(currentViewState: ViewState, result: MviResult) =
        reduceViewState(
            currentViewState as ViewMenuViewState,
            result as MenuResult
        )

    private fun reduceViewState(currentViewState: ViewMenuViewState, result: MenuResult) =
        when (result) {
            is MenuResult.LoadViewOptions -> loadViewOptions(result, currentViewState)
            // Returning the same instance leaves the state equal to the previous one.
            MenuResult.UnchangedResult -> currentViewState
            is MenuResult.ApplyViewOption -> applyViewOption(result, currentViewState)
        }

    private fun loadViewOptions(
        result: MenuResult.LoadViewOptions,
        oldViewState: ViewMenuViewState
    ) =
        oldViewState.withViewOptions(result.viewOptions)

    /**
     * Only the option list changes; withViewOption receives the current list and the new option.
     */
    private fun applyViewOption(
        result: MenuResult.ApplyViewOption,
        oldViewState: ViewMenuViewState
    ) =
        oldViewState.withViewOptions(withViewOption(oldViewState.viewOptions, result.viewOption))
}
