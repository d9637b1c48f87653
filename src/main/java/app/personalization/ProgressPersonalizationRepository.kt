/*
 * Declares the progress store that ProgressPersonalizer reads and writes; saveProgress and
 * clearProgress back its Success(true) and Success(false) results.
 */
package app.personalization

import app.cards2.ComponentData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import personalization.MediaProgressEntry
import personalization.PlaybackProgressEvent

/**
 * How far the user got through a component's media.
 */
interface ProgressPersonalizationRepository {
    /**
     * ProgressPersonalizer.progressChanges maps each event into per-reference progress states.
     */
    fun observeProgress(): Observable<PlaybackProgressEvent>

    fun loadProgress(componentData: ComponentData): Maybe<MediaProgressEntry>

    fun saveProgress(componentData: ComponentData): Completable

    fun clearProgress(componentData: ComponentData): Completable
}
