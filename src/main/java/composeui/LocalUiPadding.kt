package composeui

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The space that the screen's own bars (such as the home screen's navigation bar) take from the
 * content below them; content that draws behind them pads itself by it.
 */
val LocalUiPadding = compositionLocalOf<Dp> { 0.dp }
