package app.media

import io.reactivex.Single

/**
 * The media items that the app's player and media session can play.
 */
interface MediaRepository {
    /** The item [id] of [type] ("audio", "video"), with its title, subtitle and thumbnail. */
    fun getMediaItem(id: String, type: String): Single<MediaItem2>
}
