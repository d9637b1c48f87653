package app.personalization

import app.cards2.ComponentData
import app.content.MediaCommand
import app.content.PlaybackStatus
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Whether a component's content is playing, and the play and stop commands as they happen.
 */
interface PlaybackPersonalizationRepository {
    fun playbackStateFor(componentData: ComponentData): Single<PlaybackStatus>

    fun playbackChanges(): Observable<MediaCommand>
}
