/*
 * Loads players through a factory and keeps them in a media service. It reuses the attached player
 * when the same id is requested again and connectivity has not changed. lastId and lastConnected
 * carry that decision from one call to the next. handleStop without keepAlive clears lastId, so
 * the next load always builds a new player.
 */
package app.player3

import app.player.api.PlayerListener
import app.player.api.VideoPlayer
import io.reactivex.Single
import java.lang.ref.WeakReference
import mediaservice.MediaPlayerService
import app.cast.NetworkConnectivity
import resume.ResumePositionStore
import io.reactivex.android.schedulers.AndroidSchedulers

internal class PlayerLoader(
        private val mediaPlayerFactory: MediaPlayerFactory,
        private val mediaPlayerService: MediaPlayerService,
        private val connectivity: NetworkConnectivity? = null,
        private val resumePositionSource: ResumePositionStore? = null
) : PlaybackSource {
    private var lastId: String? = null
    private var lastConnected = false

    override fun loadSource(
            id: String,
            type: String,
            params: Map<String, Any?>,
            listener: WeakReference<PlayerListener>?,
            startPosition: Int
    ): Single<VideoPlayer> {
        // With no connectivity source, the loader counts as disconnected. lastConnected then stays
        // false, and only the id decides reuse.
        val connected = connectivity?.isConnected() ?: false
        // Reuse the current player for the same asset under unchanged connectivity.
        val current = mediaPlayerService.currentPlayer()
        if (current != null && lastId == id && connected == lastConnected) {
            return Single.just(current)
        }
        lastConnected = connected
        lastId = id

        if (current != null) {
            mediaPlayerService.release()
        }

        // A negative start position means the stored resume position is used.
        val resumeSingle =
                if (startPosition < 0 && resumePositionSource != null) {
                    // A failed lookup starts playback at 0 instead of failing the load.
                    resumePositionSource.getResumePosition(id).onErrorReturnItem(0)
                } else {
                    // Non-negative values pass through unchanged. A negative value with no store
                    // becomes 0, so -1 gives 0.
                    Single.just(startPosition.coerceAtLeast(0))
                }

        return resumeSingle.flatMap { progress ->
            mediaPlayerFactory.create(id, type, params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { player ->
                        mediaPlayerService.attach(player)
                        // The listener is held weakly. If it has already been collected, the
                        // change notice is dropped.
                        listener?.get()?.onPlayerChanged(player)
                        player.prepare(progress)
                    }
        }
    }

    override fun getPlayer(): VideoPlayer? = mediaPlayerService.currentPlayer()

    override fun handleStop(keepAlive: Boolean) {
        if (!keepAlive) {
            lastId = null
            mediaPlayerService.release()
        }
    }
}
