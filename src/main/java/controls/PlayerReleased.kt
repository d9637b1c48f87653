package controls

import app.player.sticky.StickyTag

/** Sent to the player feature's components when its player has been released. */
object PlayerReleased : StickyTag
