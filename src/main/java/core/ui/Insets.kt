package core.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

/** The screen's top inset (status bar, app bar) that a list's content starts below. */
class TopInset(val inset: State<Dp>)

val LocalTopInset = staticCompositionLocalOf { TopInset(mutableStateOf(0.dp)) }

/** Vertical padding added to a list's bottom on top of its content padding. */
val LocalBaseVerticalPadding = staticCompositionLocalOf { 0.dp }

/** The least distance of content from the screen's left and right edges. */
val LocalEdgeInset = staticCompositionLocalOf { 0.dp }

fun maxDp(a: Dp, b: Dp): Dp = max(a, b)
