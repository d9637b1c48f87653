package app.player.sticky

import app.player.api.VideoPlayer

/** The events that a player feature's components send to each other through their host. */
sealed class PlayerEvents : StickyTag {
    /** The player now draws on the bound surface. */
    data class SurfaceAttached(val player: VideoPlayer) : PlayerEvents()

    /** The player has no surface to draw on. */
    object SurfaceDetached : PlayerEvents()

    /** Where the player's surface lies on the screen. */
    data class ViewBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) : PlayerEvents()
}
