package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colours of a node (section) component: its card [backgroundColor], and the [takeoverBackgroundColor] behind its content when a themed takeover wraps it.
 */
data class NodeComponentColorScheme(
    val backgroundColor: Color,
    val takeoverBackgroundColor: Color,
)
