package playback

import app.player.sticky.StickyTag

/** The sticky (docked) player was turned on for the current video. */
object StickyEnabled : StickyTag

/** The sticky (docked) player was turned off for the current video. */
object StickyDisabled : StickyTag
