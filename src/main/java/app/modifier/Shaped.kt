package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Clips the content, and the background drawn after it, to [shape]. */
fun Modifier.shaped(shape: Shape): Modifier = clip(shape)
