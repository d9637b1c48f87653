package resume

import io.reactivex.Single

/** Where playback of a media resumes: the position (ms) last reached in the media with this id. */
interface ResumePositionStore {
    fun getResumePosition(id: String): Single<Int>
}
