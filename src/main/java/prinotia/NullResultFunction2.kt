package prinotia

import app.component.ComponentAction
import app.component.ComponentLifecycle

/**
 * Action callback that ignores both arguments and always returns null.
 */
object NullResultFunction2 : (ComponentAction, ComponentLifecycle) -> Nothing? {
    override fun invoke(action: ComponentAction, lifecycle: ComponentLifecycle): Nothing? {
        return null
    }
}
