package extendedplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import extendedplayer.view.ExtendedPlayerComposeView
import player.PlayerViewState

/**
 * Holds one shared lambda instance, so every caller passes the same composable, which forwards to
 * content.
 */
internal object ExtendedPlayerSingletons {

  /** Composable for the body content of the extended player view. */
  val extendedPlayerLambda: @Composable (PlayerViewState, Modifier) -> Unit =
      { state, mod -> content(state, mod) }

  @Composable
  fun content(state: PlayerViewState, mod: Modifier) {
    ExtendedPlayerComposeView(state, mod)
  }

}
