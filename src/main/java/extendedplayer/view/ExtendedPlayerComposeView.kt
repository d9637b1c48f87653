package extendedplayer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import viewstate.PlayerViewState

/**
 * The extended player's video frame: it fills its parent when [state] says so, else it takes the
 * full width at the state's aspect ratio, on black.
 */
@Composable
fun ExtendedPlayerComposeView(state: PlayerViewState, modifier: Modifier = Modifier) {
    val frame = if (state.matchParent) modifier.fillMaxSize() else modifier.fillMaxWidth().aspectRatio(state.aspectRatio)
    Box(frame.background(Color.Black))
}
