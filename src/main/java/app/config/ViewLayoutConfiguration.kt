package app.config

import androidx.compose.ui.unit.IntOffset
import layout.Alignment2
import app.ui.LayoutSize
import app.ui.Padding

/**
 * Layout configuration for components.
 */
data class ViewLayoutConfiguration @JvmOverloads constructor(
    /** Size constraints for the item */
    val contentSize: LayoutSize = LayoutSize.WidthHeightRange(),

    /** Padding around the item */
    val padding: Padding? = null,

    val insetPadding: Padding? = null,

    /** Alignment of the item within its container */
    val placement: Alignment2 = Alignment2.TOP_CENTER,

    /** Whether to propagate minimum constraints to the container */
    val propagateMinConstraints: Boolean = true,

    /** Offset for positioning */
    val offset: IntOffset = IntOffset.Zero,
)
