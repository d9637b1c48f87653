package app.content.action

import entity.EntitySortItem

/**
 * MVI intents for sort-capable screens.
 */
sealed class SortAction {
    /**
     * Carries only the sort, with no id or filters.
     */
    data class ApplySort(val selectedSort: EntitySortItem) : SortAction()

    object ClearSort : SortAction()
}
