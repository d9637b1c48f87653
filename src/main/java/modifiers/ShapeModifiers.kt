package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Shape

/** Clips the element, and what is drawn after this modifier, to [shape]. */
fun Modifier.clipWithShape(shape: Shape): Modifier = clip(shape)

/** Clips what is drawn to the element's bounds when [enabled]; else leaves the modifier as it is. */
fun Modifier.clipBounds(enabled: Boolean): Modifier = if (enabled) clipToBounds() else this
