/*
 * Side effects for the sort menu: either nothing, or applying a chosen SortOption2.
 */
package app.sort

import app.content.SortOption2
import app.mvi.SideEffect

sealed class SortEffect : SideEffect {
    object NoEffect : SortEffect()

    data class ApplySortOption(val sortOption: SortOption2) : SortEffect()
}
