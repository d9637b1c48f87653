package updates

import app.cards2.ComponentData
import app.content.Updates2
import app.updates.ComponentUpdatesRepository
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * Hands each kind of live updates to the handler that [handlers] names for its class (or a class
 * it extends); a kind with no handler brings no updates.
 */
class ComponentUpdatesRouter(
    private val handlers: Map<KClass<out Updates2>, ComponentUpdatesRepository>,
) : ComponentUpdatesRepository {

    override fun componentUpdates(updates: Updates2): Observable<ComponentData> =
        handlers.entries.firstOrNull { it.key.isInstance(updates) }?.value?.componentUpdates(updates)
            ?: Observable.empty()
}
