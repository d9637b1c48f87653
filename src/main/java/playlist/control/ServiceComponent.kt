package playlist.control

import app.player.sticky.StickyTag

/** The viewer asked to play [videoId] again from its start. */
data class ServiceComponent(val videoId: String) : StickyTag
