package app.core2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal spacing: the first item gets [leftOffset] on its left and every item gets
 * [rightOffset] on its right.
 */
internal class EdgeSpacingDecoration(private val leftOffset: Int, private val rightOffset: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views being removed report NO_POSITION (-1), so they never get the left offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = leftOffset
        }
        // Applied to every item, so adjacent items are separated by rightOffset alone.
        outRect.right = rightOffset
    }
}
