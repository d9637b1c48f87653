package app.media

import app.streaming.MediaService
import io.reactivex.Single

/**
 * The [MediaRepository] of the media service: an item's title and subtitle as the service gives them
 * for its playback (an "audio" item is a podcast episode).
 */
class MediaServiceRepository(private val mediaService: MediaService) : MediaRepository {
    override fun getMediaItem(id: String, type: String): Single<MediaItem2> =
        mediaService.fetchMedia(if (type == "audio") "podcast" else type, id)
            .map { items -> items.first().let { MediaItem2(id, MediaMetadata(it.title, it.subtitle, null)) } }
}
