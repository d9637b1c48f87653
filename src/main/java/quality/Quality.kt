package quality

import app.player.sticky.StickyTag

/** The player switched to the stream rendition [rendition]. */
data class Quality(val rendition: String) : StickyTag
