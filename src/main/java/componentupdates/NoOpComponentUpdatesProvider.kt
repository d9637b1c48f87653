/*
 * Supplies no live component updates: every call returns an Observable that completes at once
 * without emitting anything.
 */
package componentupdates

import app.cards2.ComponentData
import app.content.Updates2
import app.updates.ComponentUpdatesRepository
import io.reactivex.Observable

/**
 * For feeds without live component updates.
 */
class NoOpComponentUpdatesProvider : ComponentUpdatesRepository {
    override fun componentUpdates(updates: Updates2): Observable<ComponentData> = Observable.empty()
}
