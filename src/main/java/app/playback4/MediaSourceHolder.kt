/*
 * Keeps the current media id and player in a BehaviorSubject. current returns that pair only while
 * its player is non-null, and clear pushes an empty id with a null player before calling the
 * subclass hook.
 */
package app.playback4

import app.player.api.VideoPlayer
import io.reactivex.subjects.BehaviorSubject

abstract class MediaSourceHolder {
    private var stateSubject: BehaviorSubject<Pair<String, VideoPlayer?>> = BehaviorSubject.create()


    val current: Pair<String, VideoPlayer>?
        get() = stateSubject.value?.takeIf { it.second != null }?.run { first to second!! }

    open fun setCurrent(mediaId: String, mediaPlayer: VideoPlayer) {
        stateSubject.onNext(mediaId to mediaPlayer)
    }

    internal fun setError(throwable: Throwable) {
        // Only the first error is passed on. After onError, the subject's value is null, so
        // current returns null from then on.
        if (!stateSubject.hasThrowable()) {
            stateSubject.onError(throwable)
        }
    }

    fun clear() {
        stateSubject.onNext("" to null)
        onCleared()
    }

    protected abstract fun onCleared()
}
