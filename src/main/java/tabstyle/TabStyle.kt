package tabstyle

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import style.DividerType
import style.TabRowType

/**
 * The look of an entity page's tab row: how its tabs are laid out ([rowType], with [edgePadding]
 * and [alignment] when they scroll), the line under it ([divider]), the height of the selected
 * tab's indicator and the labels' padding and text styles. [Default] is Material's tab row;
 * [Custom] draws its divider [Custom.thickness] thick.
 */
sealed class TabStyle {
    abstract val rowType: TabRowType
    abstract val divider: DividerType
    abstract val edgePadding: Dp
    abstract val alignment: Alignment.Horizontal
    abstract val indicatorHeight: Dp
    abstract val verticalPadding: Dp
    abstract val selectedTextStyle: TextStyle
    abstract val unselectedTextStyle: TextStyle

    data object Default : TabStyle() {
        override val rowType: TabRowType = TabRowType.Fixed
        override val divider: DividerType = DividerType.Default
        override val edgePadding: Dp = DefaultEdgePadding
        override val alignment: Alignment.Horizontal = Alignment.Start
        override val indicatorHeight: Dp = DefaultIndicatorHeight
        override val verticalPadding: Dp = 0.dp
        override val selectedTextStyle: TextStyle = DefaultSelectedTextStyle
        override val unselectedTextStyle: TextStyle = DefaultUnselectedTextStyle
    }

    data class Custom(
        val thickness: Dp,
        override val rowType: TabRowType = TabRowType.Fixed,
        override val edgePadding: Dp = DefaultEdgePadding,
        override val alignment: Alignment.Horizontal = Alignment.Start,
        override val indicatorHeight: Dp = DefaultIndicatorHeight,
        override val verticalPadding: Dp = 0.dp,
        override val selectedTextStyle: TextStyle = DefaultSelectedTextStyle,
        override val unselectedTextStyle: TextStyle = DefaultUnselectedTextStyle,
    ) : TabStyle() {
        override val divider: DividerType get() = DividerType.Custom(thickness)
    }
}

private val DefaultEdgePadding = 52.dp
private val DefaultIndicatorHeight = 2.dp
private val DefaultSelectedTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
private val DefaultUnselectedTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
