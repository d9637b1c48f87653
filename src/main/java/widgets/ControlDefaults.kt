package widgets

import app.controls.IconButtonPlayerControl
import app.di.factory.CoreModule
import app.player.sticky.StickyIdle
import app.player.sticky.StickyTag
import skin.PipSkinProvider
import viewstate.PlayerViewState

/** The player's icon button that full-screen controls are copied from, and Java's copy of one with defaults. */
object ControlDefaults {
    /** The skin of the player's close control (its icon-button controls' skins are CoreModule's). */
    private val default = IconButtonPlayerControl(R.string.player_control, CoreModule().pipSkinProvider7(), StickyIdle.INSTANCE, { true })

    /** The base control: the close icon, shown always, sending no event of its own (idle). */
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
