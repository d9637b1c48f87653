package app.metadata

import io.reactivex.Single
import model.VideoModel

/**
 * Looks up the metadata (title, date, thumbnail, play id) of a video for the player.
 */
interface MediaMetadataRepository {
    fun fetchVideo(id: String): Single<VideoModel>
}
