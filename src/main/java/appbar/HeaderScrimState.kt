package appbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import rh.ScrimState

/**
 * The scrim over an entity page's header, as the [ZCollapsingAppBar] sets it while it collapses;
 * null until the bar has been laid out.
 */
@Stable
class HeaderScrimState {
    var scrim: ScrimState? by mutableStateOf(null)
}

/**
 * A [HeaderScrimState] kept across recompositions.
 */
@Composable
fun ZHeaderScrim(): HeaderScrimState = remember { HeaderScrimState() }
