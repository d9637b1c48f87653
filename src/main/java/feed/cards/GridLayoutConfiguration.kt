/*
 * Grid stylist that, after the base GridLayoutStylist styling, gives each styled RecyclerView the
 * supplied pool and item decoration.
 */
package feed.cards

import androidx.recyclerview.widget.RecyclerView
import app.cards.GridLayoutStylist
import layouts.ListType

class GridLayoutConfiguration(
        val recyclerViewPool: RecyclerView.RecycledViewPool,
        spanCount: Int,
        val itemDecoration: RecyclerView.ItemDecoration
    ) : GridLayoutStylist(
        spanCount = spanCount,
    ) {
        override fun style(
            recyclerView: RecyclerView,
            style: ListType,
            itemProvider: (Int) -> Any
        ) {
            // super.style runs first, so the pool and decoration set below are applied on top of
            // the base styling.
            super.style(recyclerView, style, itemProvider)
            recyclerView.setRecycledViewPool(
                recyclerViewPool
            )
            // Removed first so the decoration is never added twice.
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
        }
    }
