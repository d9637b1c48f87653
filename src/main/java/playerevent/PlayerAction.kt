package playerevent

/**
 * What a player feature reports to, or is told by, its screen through the screen's event relay
 * (app.epe.EpeEventRelay): stop, seek, replay, volume, scrub, title, progress, rendition, and the
 * playlist the screen chose.
 */
sealed class PlayerAction {
    object Stop : PlayerAction()
    data class Seek(val position: Long, val playlistId: String) : PlayerAction()
    object Replay : PlayerAction()
    data class Volume(val volume: Float) : PlayerAction()
    data class Scrub(val position: Long, val duration: Long) : PlayerAction()
    data class Title(val title: String) : PlayerAction()
    data class Progress(val velocity: Float, val duration: Long, val videoId: String) : PlayerAction()
    data class Rendition(val rendition: String) : PlayerAction()
    data class PlaylistSelected(val items: List<String>) : PlayerAction()
}
