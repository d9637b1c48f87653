package app.updates

import app.cards2.ComponentData
import app.content.Updates2
import io.reactivex.Observable

/**
 * Updates of the feed's components (live counts, scores, progress) as the server sends them.
 */
interface ComponentUpdatesRepository {

    /** The components that the live [updates] bring, each as it now is, as they arrive. */
    fun componentUpdates(updates: Updates2): Observable<ComponentData>
}
