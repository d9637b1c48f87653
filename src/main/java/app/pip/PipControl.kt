/*
 * Renders a skinned picture-in-picture button that reports its StickyTag through onControlClick
 * when tapped. The skin provides icon, colours, shape and padding. Visibility and the enabled
 * state, true unless isEnabled is supplied, are reevaluated from the player view state on every
 * render.
 */
package app.pip

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.player.sticky.StickyTag
import app.controls.ComposableRenderer
import app.controls.PipIconButton
import pipmode.isPip
import viewstate.PlayerViewState
import skin.PipSkinProvider

/**
 * Draws a picture-in-picture button only while the context is not in PiP and shouldShow accepts
 * the state; otherwise it draws nothing.
 */
internal class PipControl(
  @StringRes private val labelResId: Int,
  private val skinProvider: PipSkinProvider,
  private val event: StickyTag,
  private val shouldShow: (PlayerViewState) -> Boolean,
  private val isEnabled: (PlayerViewState) -> Boolean = { true }
) : ComposableRenderer {
  @Composable
  override fun Render(
    playerViewState: PlayerViewState,
    onControlClick: (StickyTag) -> Unit,
    modifier: Modifier
  ) {
    if (!LocalContext.current.isPip && shouldShow(playerViewState)) {
      // The skin is read on each render that shows the button.
      val skin = skinProvider.skin()
      PipIconButton(
        painterResource(skin.iconRes),
        skin.backgroundColor,
        stringResource(labelResId),
        {
          // Reports the tag fixed at construction, whatever the current state.
          onControlClick(event)
        },
        modifier = modifier.testTag(event.toString()),
        skin.contentColor,
        skin.shape,
        isEnabled = isEnabled(playerViewState),
        horizontalPadding = skin.horizontalPadding,
        verticalPadding = skin.verticalPadding
      )
    }
  }
}
