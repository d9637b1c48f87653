package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Clips the element, and what is drawn after this modifier, to [shape]. */
fun Modifier.clipWithShape(shape: Shape): Modifier = clip(shape)
