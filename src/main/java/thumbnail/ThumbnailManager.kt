package thumbnail

/** The player's seek-preview thumbnails (handed out by the player). */
interface ThumbnailManager {
    /** Shows the preview thumbnail of the frame at [position] (ms) while the user drags the seek bar. */
    fun show(position: Int)

    /** Binds the previews to the prepared player whose stream they show. */
    fun attach(player: app.player.api.VideoPlayer) = Unit
}
