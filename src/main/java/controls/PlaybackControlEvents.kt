package controls

import app.player.sticky.StickyTag

/** The pause control was pressed: the player pauses. */
object PauseEvent : StickyTag

/** The play control was pressed: the player plays. */
object PlayEvent : StickyTag

/** The restart control was pressed: the content plays again from its start. */
object Restart : StickyTag

/** The retry control was pressed after an error: the content loads again. */
object Retry : StickyTag
