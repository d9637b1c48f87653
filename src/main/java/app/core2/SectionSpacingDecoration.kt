package app.core2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Section spacing: the first item gets [topOffset] above it, every item gets [bottomOffset]
 * below it and [sideOffset] on both sides.
 */
class SectionSpacingDecoration(
    private val bottomOffset: Int,
    private val topOffset: Int = 0,
    private val sideOffset: Int = 0
) : RecyclerView.ItemDecoration() {
    /**
     * RecyclerView clears outRect before this call, so items other than the first keep a top of 0.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // top and bottom
        if (parent.getChildAdapterPosition(view) == 0) {
            // Only adapter position 0 gets topOffset; removed views report -1 and get none.
            outRect.top = topOffset
        }
        outRect.bottom = bottomOffset
        outRect.right = sideOffset
        outRect.left = sideOffset
    }
}
