package app.theme

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The gap a list adds below its last item. */
val localGutter = staticCompositionLocalOf { 16.dp }

/** The least horizontal padding of a list's content. */
val localPadding = staticCompositionLocalOf { 0.dp }

/** The height of the header drawn over the top of a list, which the list's content starts below. */
class HeaderState(val state: State<Dp>)

val localHeader = staticCompositionLocalOf { HeaderState(mutableStateOf(0.dp)) }
