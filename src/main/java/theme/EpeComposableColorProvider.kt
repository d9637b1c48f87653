/*
 * Gives every component in the body context the brand body color whatever its tags; any other
 * context gets null.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.immutable.ChildrenSlot
import app.ui.common.ColorProvider
import app.ui.modules.AppTheme

/** [ColorProvider] that gives body components their color. */
class EpeComposableColorProvider : ColorProvider {
    @Composable
    override fun getColor(tags: ChildrenSlot<*>, componentContext: String): Color? =
        when (componentContext) {
            "BODY_COMPONENT_CONTEXT" -> AppTheme.colors.brand.body
            else -> null
        }
}
