package app.cards

import androidx.recyclerview.widget.GridLayoutManager

/** Builds the span lookup of a grid of [spanCount] columns over the items [itemProvider] gives. */
fun interface SpanSizeLookUpFactory {
    fun create(spanCount: Int, itemProvider: (Int) -> Any): GridLayoutManager.SpanSizeLookup
}
