package widgets

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.controls.IconButtonPlayerControl
import app.player.sticky.StickyIdle
import app.player.sticky.StickyTag
import skin.PipSkin
import skin.PipSkinProvider
import viewstate.PlayerViewState

/** The player's icon button that full-screen controls are copied from, and Java's copy of one with defaults. */
object ControlDefaults {
    /** A white icon on a translucent dark circle, 48dp with 12dp around the icon. */
    private val defaultSkin = object : PipSkinProvider {
        @Composable
        override fun GetSkin() = PipSkin(R.drawable.player_control_icon, Color.White, Color.Black.copy(alpha = 0.4f), CircleShape, 48.dp, 12.dp)
    }

    private val default = IconButtonPlayerControl(R.string.player_control, defaultSkin, StickyIdle.INSTANCE, { true })

    /** The base control: shown always, sending no event of its own (idle). */
    @JvmStatic
    fun defaultControl(): IconButtonPlayerControl = default

    /**
     * [control]'s copy with the given values, as Kotlin's copy with defaults: each argument whose
     * bit is set in [mask] (description 1, skinProvider 2, event 4, shouldShow 8, isEnabled 16)
     * keeps [control]'s value.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun copy(
        control: IconButtonPlayerControl,
        description: Int,
        skinProvider: PipSkinProvider?,
        event: StickyTag?,
        shouldShow: ((PlayerViewState) -> Boolean)?,
        isEnabled: ((PlayerViewState) -> Boolean)?,
        mask: Int,
        marker: Any?,
    ): IconButtonPlayerControl = control.copy(
        description = if (mask and 1 != 0) control.description else description,
        skinProvider = if (mask and 2 != 0) control.skinProvider else skinProvider!!,
        event = if (mask and 4 != 0) control.event else event!!,
        shouldShow = if (mask and 8 != 0) control.shouldShow else shouldShow!!,
        isEnabled = if (mask and 16 != 0) control.isEnabled else isEnabled!!,
    )
}
