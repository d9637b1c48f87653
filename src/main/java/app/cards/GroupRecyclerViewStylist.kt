package app.cards

import androidx.recyclerview.widget.RecyclerView
import layouts.ListType

/** Lays out a group card's inner list; [itemProvider] gives the item at an adapter position. */
interface GroupRecyclerViewStylist {
    fun style(recyclerView: RecyclerView, style: ListType, itemProvider: (Int) -> Any)

    fun applyStyle(recyclerView: RecyclerView, style: ListType, itemProvider: (Int) -> Any) =
        style(recyclerView, style, itemProvider)
}
