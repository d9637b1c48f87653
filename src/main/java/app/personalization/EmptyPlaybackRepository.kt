/*
 * Implements PlaybackPersonalizationRepository with a fixed not-playing state and no commands.
 */
package app.personalization

import app.cards2.ComponentData
import app.content.MediaCommand
import app.content.PlaybackStatus
import io.reactivex.Observable
import io.reactivex.Single

/**
 * For screens without a player: nothing is ever playing.
 */
class EmptyPlaybackRepository : PlaybackPersonalizationRepository {
    override fun playbackStateFor(componentData: ComponentData): Single<PlaybackStatus> =
        Single.just(PlaybackStatus.NotPlaying)

    /**
     * Completes at once, so no play or stop command ever reaches a subscriber.
     */
    override fun playbackChanges(): Observable<MediaCommand> = Observable.empty()
}
