/*
 * Sort menu state holding the option list, which is empty by default; copyWithSortOptions replaces
 * only that list.
 */
package app.sort

import app.content.SortOptionSelectionState
import app.mvi.ViewState

data class SortMenuViewState(
    val sortOptions: List<SortOptionSelectionState> = emptyList(),
) : ViewState {
    fun copyWithSortOptions(sortOptions: List<SortOptionSelectionState>) = copy(
        sortOptions = sortOptions,
    )
}
