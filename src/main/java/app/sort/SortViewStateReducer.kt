/*
 * Folds sort results into SortMenuViewState. Loaded options replace the whole list, Idle leaves
 * the state unchanged, and an applied option re-marks which entry is selected.
 */
package app.sort

import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory

class SortViewStateReducer : ViewStateFactory {
    override fun reduce(currentViewState: ViewState, result: MviResult): ViewState {
        return reduceResult(currentViewState as SortMenuViewState, result as SortResult)
    }

    fun reduceResult(
        currentViewState: SortMenuViewState,
        result: SortResult,
    ): SortMenuViewState {
        return when (result) {
            is SortResult.LoadSortOptions -> {
                loadSortOptions(result, currentViewState)
            }
            SortResult.Idle -> currentViewState
            is SortResult.ApplySortOption -> {
                applySortOption(result, currentViewState)
            }
        }
    }

    fun applySortOption(
        result: SortResult.ApplySortOption,
        currentViewState: SortMenuViewState,
    ) = currentViewState.copyWithSortOptions(
        sortOptions = currentViewState.sortOptions.map {
            // Selection follows value equality with the applied option, and the list keeps its
            // order and size. For entries with values a, b, c and applied b, the flags become
            // false, true, false; if none match, every entry ends up unselected.
            it.copy(selected = (it.data.value == result.sortOption.value))
        }
    )

    fun loadSortOptions(
        result: SortResult.LoadSortOptions,
        currentViewState: SortMenuViewState,
    ) = currentViewState.copyWithSortOptions(
        sortOptions = result.sortOptions
    )
}
