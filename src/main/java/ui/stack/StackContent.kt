/*
 * Describes a stack layout: its axis, alignment, scrolling and wrapped children.
 */
package ui.stack

import androidx.compose.ui.focus.FocusRequester
import app.config.ViewConfiguration
import layout.Alignment2
import layout.Axis
import layout.ScrollType

/**
 * Only placeableContent is required; the rest default to vertical, LEFT-aligned and non-scrolling.
 */
data class StackContent(
    val containerView: ViewConfiguration? = null,
    val initialFocusRequester: FocusRequester? = null,
    val axis: Axis = Axis.VERTICAL,
    val alignment: Alignment2 = Alignment2.LEFT,
    val scrollType: ScrollType = ScrollType.NONE,
    val placeableContent: List<ContentWrapper>
)
