package lifecycle

import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.events4.LifecycleEvent
import io.reactivex.Observable

/**
 * What follows a component through the screen's lifecycle: [Lifecycle.events], and the actions that each
 * event yields for a component.
 */
interface ComponentLifecycleOwner {
    val lifecycle: Lifecycle

    interface Lifecycle {
        val events: Observable<LifecycleEvent>

        fun resultsFor(componentData: ComponentData, event: LifecycleEvent): Iterable<ComponentAction>
    }
}
