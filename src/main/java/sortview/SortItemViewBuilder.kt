package sortview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import app.R
import entity.EntitySortItem
import helpers.StringHelper

/**
 * Builds one row of a sort sheet: the option's text, checked when it is the selected option, read
 * out as "<text>, selected" for that one. Rows are inflated against [parent] but not added to it.
 */
class SortItemViewBuilder(
    private val stringHelper: StringHelper,
    private val inflater: LayoutInflater,
    private val parent: ViewGroup,
) {
    fun createView(sortItem: EntitySortItem, selectedItem: EntitySortItem): View {
        val view = inflater.inflate(R.layout.entity_sort_item, parent, false) as CheckedTextView
        val selected = sortItem == selectedItem
        view.text = sortItem.text
        view.isChecked = selected
        view.contentDescription =
            if (selected) stringHelper.getString(R.string.entity_sort_item_selected, sortItem.text) else sortItem.text
        return view
    }
}
