package tabstyles

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tabs.TabRowHeight

/**
 * The spacing of a layout's tab row: its [height] (the tabs' own height when null) and the space
 * above ([topPadding]) and below ([bottomPadding]) it.
 */
data class TabRowStyles(
    val height: TabRowHeight? = null,
    val topPadding: Dp = 0.dp,
    val bottomPadding: Dp = 0.dp,
)

/** These styles with the given height and the space above and below the row. */
fun TabRowStyles.withTabRowSpacing(height: TabRowHeight, topPadding: Dp, bottomPadding: Dp): TabRowStyles =
    copy(height = height, topPadding = topPadding, bottomPadding = bottomPadding)
