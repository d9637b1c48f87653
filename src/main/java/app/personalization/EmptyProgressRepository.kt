/*
 * Implements ProgressPersonalizationRepository with fixed empty answers, keeping no state.
 */
package app.personalization

import app.cards2.ComponentData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import personalization.MediaProgressEntry
import personalization.PlaybackProgressEvent

/**
 * For screens that keep no progress: nothing is stored and nothing is found.
 */
class EmptyProgressRepository : ProgressPersonalizationRepository {
    /**
     * Empty, so ProgressPersonalizer.progressChanges never emits.
     */
    override fun observeProgress(): Observable<PlaybackProgressEvent> = Observable.empty()

    /**
     * Empty even after saveProgress, since saving stores nothing.
     */
    override fun loadProgress(componentData: ComponentData): Maybe<MediaProgressEntry> = Maybe.empty()

    /**
     * Completes, so ProgressPersonalizer.addProgressCompleted still yields Success(true) on these
     * screens.
     */
    override fun saveProgress(componentData: ComponentData): Completable = Completable.complete()

    override fun clearProgress(componentData: ComponentData): Completable = Completable.complete()
}
