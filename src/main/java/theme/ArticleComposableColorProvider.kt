package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.immutable.ChildrenSlot
import app.ui.common.ColorProvider
import app.ui.modules.AppTheme

/** [ColorProvider] that gives copyright-tagged article components their color. */
class ArticleComposableColorProvider : ColorProvider {
    @Composable
    override fun getColor(tags: ChildrenSlot<*>, componentContext: String): Color? =
        tags
            .asIterable()
            .firstNotNullOfOrNull { tag ->
                when (tag) {
                    "style:copyright" ->
                        mapComponentContextToCopyrightColor(componentContext)
                    else -> null
                }
            }

    /**
     * Any context other than "BODY_COMPONENT_CONTEXT" yields null, so getColor then returns null
     * too.
     */
    @Composable
    fun mapComponentContextToCopyrightColor(componentContext: String): Color? =
        when (componentContext) {
            "BODY_COMPONENT_CONTEXT" -> AppTheme.colors.brand.bodyCopyright
            else -> null
        }
}
