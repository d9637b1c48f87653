package app.di.factory

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.R
import skin.PipSkin
import skin.PipSkinProvider

/**
 * The skins of the player's icon-button controls: each gives one control its icon, drawn in the
 * current theme's colours on a round, see-through background.
 */
class CoreModule {
    fun pipSkinProvider1(): PipSkinProvider = ControlSkin(R.drawable.notification_icon_play)
    fun pipSkinProvider2(): PipSkinProvider = ControlSkin(R.drawable.notification_icon_pause)
    fun pipSkinProvider3(): PipSkinProvider = ControlSkin(R.drawable.notification_icon_skip_backward_30s)
    fun pipSkinProvider4(): PipSkinProvider = ControlSkin(R.drawable.notification_icon_skip_forward_30s)
    fun pipSkinProvider5(): PipSkinProvider = ControlSkin(R.drawable.player_icon_mute)
    fun pipSkinProvider6(): PipSkinProvider = ControlSkin(R.drawable.player_icon_unmute)
    fun pipSkinProvider7(): PipSkinProvider = ControlSkin(R.drawable.player_icon_close)

    /** The enter picture-in-picture control. */
    fun pipSkinProvider(): PipSkinProvider = ControlSkin(R.drawable.icon_enter_pip)

    /** The cast control (picks the device to play on). */
    fun devicePipSkinProvider(): PipSkinProvider = ControlSkin(R.drawable.player_icon_cast)

    fun settingsPipSkinProvider(): PipSkinProvider = ControlSkin(R.drawable.player_icon_settings)

    private class ControlSkin(@DrawableRes private val icon: Int) : PipSkinProvider {
        @Composable
        override fun GetSkin(): PipSkin =
            PipSkin(icon, MaterialTheme.colorScheme.onSurface, Color.Transparent, CircleShape, 48.dp, 12.dp)
    }
}
