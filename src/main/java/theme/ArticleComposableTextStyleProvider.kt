package theme

import androidx.compose.runtime.Composable
import designsystem.TextStyleHolder
import app.immutable.ChildrenSlot
import app.ui.common.StyleProvider
import app.ui.modules.AppTheme

/** [StyleProvider] that gives copyright-tagged article components their text style. */
class ArticleComposableTextStyleProvider : StyleProvider {
    @Composable
    override fun getStyle(tags: ChildrenSlot<*>, componentContext: String): TextStyleHolder? =
        tags
            .asIterable()
            .firstNotNullOfOrNull { tag ->
                when (tag) {
                    "style:copyright" ->
                        mapComponentContextToCopyrightTextStyle(componentContext)

                    else -> null
                }
            }

    @Composable
    fun mapComponentContextToCopyrightTextStyle(
        componentContext: String,
    ): TextStyleHolder? =
        when (componentContext) {
            "BODY_COMPONENT_CONTEXT" -> AppTheme.typography.brand.bodyCopyright
            else -> null
        }
}
