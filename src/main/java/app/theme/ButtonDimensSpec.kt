package app.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of a round badge button over a thumbnail and of the icon in it. */
data class ButtonDimensSpec(val size: Dp, val iconSize: Dp) {
    companion object {
        val Standard = ButtonDimensSpec(size = 32.dp, iconSize = 16.dp)
    }
}

/** Clips a thumbnail to its corner [shape]. */
fun Modifier.caption(shape: Shape): Modifier = clip(shape)
