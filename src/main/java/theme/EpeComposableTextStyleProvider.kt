/*
 * Gives components in the body context the brand body text style regardless of tags; any other
 * context yields null.
 */
package theme

import androidx.compose.runtime.Composable
import designsystem.TextStyleHolder
import app.immutable.ChildrenSlot
import app.ui.common.StyleProvider
import app.ui.modules.AppTheme

/** [StyleProvider] that gives body components their text style. */
class EpeComposableTextStyleProvider : StyleProvider {
    @Composable
    override fun getStyle(tags: ChildrenSlot<*>, componentContext: String): TextStyleHolder? =
        when (componentContext) {
            "BODY_COMPONENT_CONTEXT" -> AppTheme.typography.brand.body
            else -> null
        }
}
