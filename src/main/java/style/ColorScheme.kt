package style

import androidx.compose.ui.graphics.Color

/** A control's two colours: its [containerColor] and the [contentColor] drawn on it. */
class ColorScheme(private val container: Color, private val content: Color) {
    fun containerColor(): Color = container
    fun contentColor(): Color = content
}
