/*
 * Results passed from SortActionProcessor to the reducer and side-effect factory; ApplySortOption
 * carries the data of the applied option.
 */
package app.sort

import app.content.SortOption2
import app.content.SortOptionSelectionState
import app.mvi.MviResult

sealed class SortResult : MviResult {
    object Idle : SortResult()

    data class LoadSortOptions(val sortOptions: List<SortOptionSelectionState>) : SortResult()

    data class ApplySortOption(val sortOption: SortOption2) : SortResult()
}
