package uh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * A size in pixels ([px]) as dp on the current display.
 */
@Composable
@ReadOnlyComposable
fun toDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }
