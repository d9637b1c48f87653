package tabrowstyle

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import style.TabRowType

/** The space above and below a layout's app bar, and whether a divider closes it. */
data class AppBarDimens(
    val topPadding: Dp = 0.dp,
    val bottomPadding: Dp = 0.dp,
    val hasDivider: Boolean = false,
)

/**
 * How a tab row lays out its tabs ([tabRowType]): the space between tabs, the padding inside each
 * tab and the margin at the row's ends.
 */
data class TabRowDimens(
    val tabRowType: TabRowType = TabRowType.Fixed,
    val tabSpacing: Dp = 0.dp,
    val tabPadding: Dp = 0.dp,
    val tabMargin: Dp = 0.dp,
)
