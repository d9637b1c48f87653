package ny

import app.content.SortOptionSelectionState
import app.mvi.MviIntent

/**
 * What the sort menu asks its store (SortActionProcessor) to do.
 */
sealed class SortIntent : MviIntent {

    /**
     * Shows these options, each with whether it is the one applied now.
     */
    data class LoadSortOptions(val sortOptions: List<SortOptionSelectionState>) : SortIntent()

    /**
     * The user picked this option.
     */
    data class ApplySortOption(val sortOption: SortOptionSelectionState) : SortIntent()

    object Idle : SortIntent()
}
