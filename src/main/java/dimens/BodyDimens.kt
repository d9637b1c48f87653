package dimens

import androidx.compose.ui.unit.Dp
import designsystem.TextStyleHolder

/**
 * The sizes of a screen's body: its text and action text, the padding around actions, the divider
 * between rows and the height of the selected tab's emphasis line.
 */
data class BodyDimens(
    val textStyle: TextStyleHolder,
    val actionStyle: TextStyleHolder,
    val actionPadding: Dp,
    val dividerStyle: DividerDimens,
    val tabsEmphasisHeight: Dp,
)
