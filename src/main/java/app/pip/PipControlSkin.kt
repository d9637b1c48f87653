package app.pip

import androidx.compose.runtime.Composable
import app.player.state.PlaybackState2
import app.player.sticky.StickyTag
import skin.PipSkin
import skin.PipSkinProvider
import viewstate.PlayerViewState

/** The PiP control's skin, read under the names the control uses. */
@Composable
internal fun PipSkinProvider.skin(): PipSkin = GetSkin()

internal val PipSkin.iconRes get() = iconResId
internal val PipSkin.contentColor get() = iconTintColor
internal val PipSkin.horizontalPadding get() = padding
internal val PipSkin.verticalPadding get() = padding

/** Where playback stands, as far as picture-in-picture is concerned. */
internal class PipPlaybackState(private val status: PlaybackState2) {
    /** Content is loaded and hasn't failed, so there is something to keep playing in PiP. */
    val canPip: Boolean
        get() = status != PlaybackState2.UNKNOWN && status != PlaybackState2.FAILED
}

internal val PlayerViewState.playbackState get() = PipPlaybackState(status)

/** The events of the picture-in-picture control. */
sealed class PipControlEvents : StickyTag {
    /** The user asked to enter picture-in-picture. */
    object Default : PipControlEvents()
}
