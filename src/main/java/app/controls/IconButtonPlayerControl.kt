/*
 * Describes one icon-button player control as data: a show predicate, an enabled predicate, a
 * click event tag and a skin source. On render it draws the skinned button only when visible, and
 * reports its event through the shared click callback.
 */
package app.controls

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.player.sticky.StickyTag
import viewstate.PlayerViewState
import skin.PipSkinProvider

public data class IconButtonPlayerControl(
    @StringRes public val description: Int,
    public val skinProvider: PipSkinProvider,
    public val event: StickyTag,
    public val shouldShow: (PlayerViewState) -> Boolean,
    public val isEnabled: (PlayerViewState) -> Boolean = { true }
): ComposableRenderer {

    @Composable
    override fun Render(
        playerViewState: PlayerViewState,
        onControlClick: (StickyTag) -> Unit,
        modifier: Modifier
    ) {
        // When shouldShow is false nothing is emitted, so the control takes no space in the row.
        if (shouldShow(playerViewState)) {
            with(skinProvider.GetSkin()) {
                PipIconButton(
                    unitedIcon = painterResource(iconResId),
                    iconTintColor = iconTintColor,
                    onClickDescription = stringResource(description),
                    onClick = { onControlClick(event) },
                    backgroundColor = backgroundColor,
                    shape = shape,
                    enabled = isEnabled(playerViewState),
                    size = size,
                    padding = padding,
                    modifier = modifier.testTag(event.toString())
                )
            }
        }
    }
}
