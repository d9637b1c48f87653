package feed.cards

import androidx.recyclerview.widget.RecyclerView
import app.cards.GridLayoutStylist
import app.layout.ListType

class GridLayoutConfiguration(
        val recyclerViewPool: RecyclerView.RecycledViewPool,
        spanCount: Int,
        val itemDecoration: RecyclerView.ItemDecoration
    ) : GridLayoutStylist(
        spanCount = spanCount,
    ) {
        override fun applyStyle(
            recyclerView: RecyclerView,
            style: ListType,
            itemProvider: Function1<*, *>
        ) {
            // Runs after the base styling, so the pool and decoration set here are applied last.
            super.applyStyle(recyclerView, style, itemProvider)
            // Every RecyclerView styled by this instance shares the same pool.
            recyclerView.setRecycledViewPool(
                recyclerViewPool
            )
            // Removed first so the decoration is never added twice.
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
        }
    }
