package controls

import app.player.sticky.StickyTag

/** The pause control was pressed: the player pauses. */
object PauseEvent : StickyTag

/** The play control was pressed: the player plays. */
object PlayEvent : StickyTag
