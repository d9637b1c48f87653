/*
 * A function object that ignores its action and lifecycle arguments and always returns null, so
 * callers get no value.
 */
package prinotia

import app.action.ComponentAction
import app.action.ComponentLifecycle

object NullResultFunction2 : (ComponentAction, ComponentLifecycle) -> Nothing? {
    override fun invoke(action: ComponentAction, lifecycle: ComponentLifecycle): Nothing? {
        return null
    }
}
