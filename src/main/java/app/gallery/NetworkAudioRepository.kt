package app.gallery

import app.media.AudioItem
import app.media.AudioRepository
import app.unison.mapper.toAudio
import com.evtetec.api.unison.AudioApi
import io.reactivex.Scheduler
import io.reactivex.Single
import video.VideoRepository

/**
 * The audio items straight from the server, each call a new request on [networkCallScheduler]
 * ([id] is the item's address).
 */
class NetworkAudioRepository(
    private val audioApi: AudioApi,
    private val networkCallScheduler: Scheduler,
    private val videoRepository: VideoRepository
) : AudioRepository {

    override fun audio(id: String): Single<AudioItem> =
        audioApi.audio(id)
            .subscribeOn(networkCallScheduler)
            .map { response -> response.audio.toAudio() }
}
