/*
 * Installs a layout manager on a RecyclerView according to a ListType. Grid styles get a
 * GridLayoutManager whose span lookup comes from a pluggable factory, and every other style gets a
 * LinearLayoutManager. Both take horizontal or vertical orientation from the style's sizing. The
 * default lookup gives single-column cards one span and makes every other item fill its row.
 */
package app.cards

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import components.ComponentEntry
import app.cards2.ContentBlock
import components.ItemSizing
import layouts.ListType

open class GridLayoutStylist(
    private val spanCount: Int,
    private val spanSizeLookUpFactory: SpanSizeLookUpFactory = DefaultSpanSizeLookUpFactory(),
) : GroupRecyclerViewStylist {
    override fun style(
        recyclerView: RecyclerView,
        style: ListType,
        itemProvider: (Int) -> Any,
    ) {
        // The lookup is built on every call, even when the style turns out linear and it goes
        // unused; itemProvider is invoked only later, when the grid asks for a position's span.
        val spanLookup = spanSizeLookUpFactory.create(spanCount, itemProvider)

        recyclerView.layoutManager =
            createLayoutManager(
                recyclerView.context,
                style,
                spanLookup,
            )
    }

    fun createGridLayoutManager(
        context: Context,
        lookup: GridLayoutManager.SpanSizeLookup,
    ) = GridLayoutManager(context, spanCount).apply {
        spanSizeLookup = lookup
    }

    fun createLayoutManager(
        context: Context,
        style: ListType,
        lookup: GridLayoutManager.SpanSizeLookup,
    ): RecyclerView.LayoutManager {
        // GridLayoutManager extends LinearLayoutManager, so the shared apply block can set
        // orientation on either branch.
        return if (style is ListType.Grid) {
            createGridLayoutManager(context, lookup)
        } else {
            LinearLayoutManager(context)
        }.apply {
            orientation =
                when (style.sizing) {
                    ListType.ListSizing.HORIZONTAL -> RecyclerView.HORIZONTAL
                    else -> RecyclerView.VERTICAL
                }
        }
    }

    class DefaultSpanSizeLookUpFactory : SpanSizeLookUpFactory {
        override fun create(
            spanCount: Int,
            itemProvider: (Int) -> Any,
        ): GridLayoutManager.SpanSizeLookup = ItemSpanSizeLookup(spanCount, itemProvider)
    }

    class ItemSpanSizeLookup(
        private val spanCount: Int,
        private val itemProvider: (Int) -> Any,
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val component = itemProvider.invoke(position)

            // itemProvider must return a ComponentEntry or the cast throws ClassCastException;
            // content other than the three sized card types falls back to FILL_GRID.
            val slots =
                when (val block = (component as ComponentEntry).data.content) {
                    is ContentBlock.Card2.EnhancedCard -> block.sizing.span
                    is ContentBlock.Card2.GridCard -> block.sizing.span
                    is ContentBlock.Card2.CondensedCard -> block.sizing.span
                    else -> ItemSizing.Span.FILL_GRID
                }

            // With spanCount 3, a SINGLE_COLUMN card takes 1 span, so three share a row, while any
            // other span value takes all 3.
            return if (slots == ItemSizing.Span.SINGLE_COLUMN) 1 else spanCount
        }
    }
}
