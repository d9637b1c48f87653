/*
 * Creates an EntitySortSheet and stores its title resource, selected item and sort items in the
 * arguments bundle. The keys used here are the same ones EntitySortSheet.onViewCreated reads back.
 */
package app.content.action

import android.os.Bundle
import androidx.annotation.StringRes
import entity.EntitySortItem

internal const val ARGUMENT_FRAGMENT_ENTITY_SORT_TITLE = "ARGUMENT_FRAGMENT_ENTITY_SORT_TITLE"
internal const val ARGUMENT_FRAGMENT_ENTITY_SORT_SELECTED_ITEM = "ARGUMENT_FRAGMENT_ENTITY_SORT_SELECTED_ITEM"
internal const val ARGUMENT_FRAGMENT_ENTITY_SORT_ITEMS = "ARGUMENT_FRAGMENT_ENTITY_SORT_ITEMS"

internal object EntitySortSheetFactory {

    fun newInstance(
        @StringRes titleRes: Int,
        selectedItem: EntitySortItem,
        sortItems: List<EntitySortItem>
    ): EntitySortSheet = EntitySortSheet().also { fragment ->
        fragment.arguments = Bundle().apply {
            putInt(ARGUMENT_FRAGMENT_ENTITY_SORT_TITLE, titleRes)
            putParcelable(ARGUMENT_FRAGMENT_ENTITY_SORT_SELECTED_ITEM, selectedItem)
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            putParcelableArrayList(ARGUMENT_FRAGMENT_ENTITY_SORT_ITEMS, ArrayList(sortItems))
        }
    }
}
