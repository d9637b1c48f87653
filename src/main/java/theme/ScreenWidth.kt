package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * The width of the screen in pixels, as the page provides it; 0 where none is provided, which
 * leaves the paddings computed from it at their minimum.
 */
val LocalScreenWidth = compositionLocalOf { 0f }

/** [px] pixels in dp at the current density. */
@Composable
fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }
