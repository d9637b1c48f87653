package media

import app.media.VideoItem
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Where videos come from: a video by its id, and the video that a failed request's error body may
 * still carry (empty when it carries none).
 */
interface VideoProvider {
    fun video(id: String): Single<VideoItem>

    fun mapError(throwable: Throwable): Maybe<VideoItem>
}
