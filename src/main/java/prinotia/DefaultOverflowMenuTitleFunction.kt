/*
 * Adapts the overflow title lookup to a plain function type and turns a null title into an empty
 * string.
 */
package prinotia

import app.cards2.ComponentData
import prinotia.overflow.titleOf as defaultOverflowMenuTitle

object DefaultOverflowMenuTitleFunction : (ComponentData) -> String {
    override fun invoke(componentData: ComponentData): String {
        return defaultOverflowMenuTitle(componentData).orEmpty()
    }
}
