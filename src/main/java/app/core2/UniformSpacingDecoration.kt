/*
 * Gives each RecyclerView item the same pixel spacing on all four sides. The spacing comes either
 * as a raw pixel value or from a dimension resource.
 */
package app.core2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class UniformSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    constructor(context: Context, @DimenRes spacingRes: Int) : this(
        context.resources.getDimensionPixelOffset(
            spacingRes
        )
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The indexed set on Rect calls set(left, top, right, bottom), so all four sides get
        // spacing.
        outRect[spacing, spacing, spacing] = spacing
    }
}
