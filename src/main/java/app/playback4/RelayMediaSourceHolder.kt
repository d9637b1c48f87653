/*
 * Adds a BehaviorRelay that mirrors every setCurrent and clear, so observePlayers can follow
 * whichever player is current; unlike the base subject, the relay cannot be ended by an error.
 */
package app.playback4

import app.player.api.VideoPlayer
import app.player.state.PlaybackState2
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class RelayMediaSourceHolder : MediaSourceHolder() {
    private val relaySubject = BehaviorRelay.create<Pair<String, VideoPlayer?>>()

    override fun onCleared() {
        relaySubject.accept("" to null)
    }

    override fun setCurrent(mediaId: String, mediaPlayer: VideoPlayer) {
        super.setCurrent(mediaId, mediaPlayer)
        relaySubject.accept(mediaId to mediaPlayer)
    }

    /**
     * switchMap drops the previous player's stream when a new pair arrives. It emits the new
     * player's current state first, then its changes. A cleared pair gives an empty stream, so
     * nothing is emitted until the next setCurrent.
     */
    fun observePlayers(): Observable<Pair<String, PlaybackState2>> {
        return relaySubject
                .switchMap { (mediaId, player) ->
                    if (player == null) Observable.empty<Pair<String, PlaybackState2>>() else player.playbackStateObservable()
                            .map { mediaId to it }
                            .startWith(mediaId to player.playbackState)
                }
    }
}
