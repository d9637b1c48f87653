package divider

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import binder.GroupItemAdapter
import delegates.PinwheelDelegateAdapter

/**
 * A group's cards one below the other (as [GroupItemAdapter] lays them out), with the [divider] line
 * between them; without a divider drawable the cards stand without lines. The group's cards come
 * with the delegates of [delegates] and may share the rows' [viewPool].
 */
class LineDividerDelegate(
    val viewPool: RecyclerView.RecycledViewPool,
    val delegates: PinwheelDelegateAdapter,
    private val divider: Drawable?,
) : GroupItemAdapter() {

    override fun onBindGroup(container: ViewGroup) {
        val list = container as? LinearLayout ?: return
        list.dividerDrawable = divider
        list.showDividers = if (divider != null) LinearLayout.SHOW_DIVIDER_MIDDLE else LinearLayout.SHOW_DIVIDER_NONE
    }
}
