/*
 * Sets out how a video player is loaded and held: loadSource yields a player as a Single,
 * getPlayer returns the current one, and handleStop decides whether it is released.
 */
package app.player3

import app.player.api.PlayerListener
import app.player.api.VideoPlayer
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.ref.WeakReference

interface PlaybackSource {
    fun loadSource(
            id: String,
            type: String,
            params: Map<String, Any?>,
            listener: WeakReference<PlayerListener>?,
            startPosition: Int
    ): Single<VideoPlayer>

    fun getPlayer(): VideoPlayer?

    fun handleStop(keepAlive: Boolean)

    fun onReset() {}

    /**
     * By default this is a stream that completes without emitting any items.
     */
    fun observeEvents(): Observable<Any> = Observable.empty()
}
