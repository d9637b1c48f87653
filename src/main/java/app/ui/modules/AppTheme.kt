package app.ui.modules

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.abc.theme.AbcHeadlineListUnifiedStyle
import app.theme2.ArticleTheme
import app.style.HeroComponent
import app.style.LeadCardComponent
import designsystem.TextStyleHolder
import theme.AbcQuavoZaHeaderUnifiedColorScheme
import theme.AbcQuavoZaHeaderUnifiedStyle
import theme.AbcRelatedStoriesStyle
import theme.HeadlineListUnifiedColorScheme

/**
 * The styles and colors of the content modules, read by the modules while they compose. They are
 * set for a part of the screen with the [AppTheme] function.
 */
object AppTheme {
    val styles: ModuleStyles
        @Composable
        @ReadOnlyComposable
        get() = LocalModuleStyles.current

    val colors: ModuleColors
        @Composable
        @ReadOnlyComposable
        get() = LocalModuleColors.current

    /** The colours of the article or feed page the modules are drawn on. */
    val article: ArticleTheme
        @Composable
        @ReadOnlyComposable
        get() = LocalArticleTheme.current
}

/**
 * Sets the module [styles] and [colors] that [AppTheme] hands to the modules in [content].
 */
@Composable
fun AppTheme(styles: ModuleStyles, colors: ModuleColors, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalModuleStyles provides styles,
        LocalModuleColors provides colors,
        content = content,
    )
}

/**
 * Sets the [articleTheme] that [AppTheme.article] hands to the components in [content].
 */
@Composable
fun AppTheme(articleTheme: ArticleTheme, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalArticleTheme provides articleTheme, content = content)
}

/**
 * The header of a module: its text style and the padding around it.
 */
data class ModuleHeaderStyle(
    val header: TextStyleHolder,
    val padding: PaddingValues,
)

/**
 * The styles of the content modules.
 */
data class ModuleStyles(
    val headlineList: AbcHeadlineListUnifiedStyle,
    val leadCard: ModuleHeaderStyle,
    val quavoZa: AbcQuavoZaHeaderUnifiedStyle,
    val relatedStories: AbcRelatedStoriesStyle,
    val stackedHero: ModuleHeaderStyle,
)

/**
 * The colors of the content modules.
 */
data class ModuleColors(
    val headlineList: HeadlineListUnifiedColorScheme,
    val leadCard: LeadCardComponent,
    val quavoZa: AbcQuavoZaHeaderUnifiedColorScheme,
    val stackedHero: HeroComponent,
)

private val LocalModuleStyles = staticCompositionLocalOf<ModuleStyles> {
    error("No module styles: wrap the modules in AppTheme(styles, colors) { }")
}

private val LocalModuleColors = staticCompositionLocalOf<ModuleColors> {
    error("No module colors: wrap the modules in AppTheme(styles, colors) { }")
}

private val LocalArticleTheme = staticCompositionLocalOf<ArticleTheme> {
    error("No article theme: wrap the components in AppTheme(articleTheme) { }")
}
