package playback

import io.reactivex.Observable

/**
 * Whether inline playback is to stop because the video plays elsewhere: in picture-in-picture or
 * on a cast device.
 */
interface DisablePlaybackRepository {
    fun observePipOrCast(): Observable<Boolean>

    fun isCastActive(): Boolean
}
