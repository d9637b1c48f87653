package app.ui.modules

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.abc.theme.AbcHeadlineListUnifiedStyle
import app.theme2.ArticleTheme
import app.theme2.NavigationBarStyles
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

    /** The text styles of the cards and components. */
    val typography: ModuleTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalModuleTypography.current

    /** The colours of the article or feed page the modules are drawn on. */
    val article: ArticleTheme
        @Composable
        @ReadOnlyComposable
        get() = LocalArticleTheme.current

    /** The Material theme (its colour scheme, typography and shapes) the modules are drawn in. */
    val theme: MaterialTheme get() = MaterialTheme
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
    val typography: StyleTypography = StyleTypography(),
    val navigationBarStyles: NavigationBarStyles = NavigationBarStyles(),
)

/**
 * The colors of the content modules.
 */
data class ModuleColors(
    val headlineList: HeadlineListUnifiedColorScheme,
    val leadCard: LeadCardComponent,
    val quavoZa: AbcQuavoZaHeaderUnifiedColorScheme,
    val stackedHero: HeroComponent,
    val neutral: NeutralColors = NeutralColors(),
    val stroke: StrokeColors = StrokeColors(),
    val brand: BrandColors = BrandColors(),
    val text: TextColors = TextColors(),
)

// Where the code gives no values, the ones below are Material 3's baseline typography and light
// colour scheme.
private val materialTypography = Typography()
private val materialColors = lightColorScheme()

/** The text styles of the cards and components. */
data class ModuleTypography(
    val heading: HeadingTypography = HeadingTypography(),
    val body: BodyTypography = BodyTypography(),
    val brand: BrandTypography = BrandTypography(),
)

data class HeadingTypography(
    val small: TextStyle = materialTypography.headlineSmall,
)

data class BodyTypography(
    val paragraph: TextStyleHolder = TextStyleHolder(style = materialTypography.bodyLarge),
)

/** The brand's body text, and the body text of a copyright line. */
data class BrandTypography(
    val body: TextStyleHolder = TextStyleHolder(style = materialTypography.bodyLarge),
    val bodyCopyright: TextStyleHolder = TextStyleHolder(style = materialTypography.bodySmall),
)

/** The text styles that the module styles hand to the cards. */
data class StyleTypography(
    val byline: TextStyle = materialTypography.labelMedium,
)

data class NeutralColors(
    val strong: Color = materialColors.onSurface,
)

data class StrokeColors(
    val primary: Color = materialColors.outline,
)

data class TextColors(
    val primary: Color = materialColors.onSurface,
    val link: Color = materialColors.primary,
)

data class BrandColors(
    val body: Color = materialColors.onSurface,
    val bodyCopyright: Color = materialColors.onSurfaceVariant,
)

private val LocalModuleTypography = staticCompositionLocalOf { ModuleTypography() }

// Outside AppTheme(styles, colors) { } the modules get Material 3's baseline styles and colours.
private val defaultHeader = TextStyleHolder(style = materialTypography.titleLarge)
private val defaultPadding = PaddingValues(16.dp)

private val LocalModuleStyles = staticCompositionLocalOf {
    ModuleStyles(
        headlineList = AbcHeadlineListUnifiedStyle(defaultHeader, RoundedCornerShape(0.dp), defaultPadding, PaddingValues(0.dp)),
        leadCard = ModuleHeaderStyle(defaultHeader, defaultPadding),
        quavoZa = AbcQuavoZaHeaderUnifiedStyle(
            defaultHeader, TextStyleHolder(style = materialTypography.bodyMedium), defaultPadding, PaddingValues(0.dp),
        ),
        relatedStories = AbcRelatedStoriesStyle(defaultHeader, defaultPadding),
        stackedHero = ModuleHeaderStyle(defaultHeader, defaultPadding),
    )
}

private val LocalModuleColors = staticCompositionLocalOf {
    ModuleColors(
        headlineList = HeadlineListUnifiedColorScheme(materialColors.surface, materialColors.onSurface),
        leadCard = LeadCardComponent(materialColors.onSurface),
        quavoZa = AbcQuavoZaHeaderUnifiedColorScheme(materialColors.onSurface, materialColors.onSurfaceVariant),
        stackedHero = HeroComponent(materialColors.onSurface),
    )
}

private val LocalArticleTheme = staticCompositionLocalOf<ArticleTheme> {
    error("No article theme: wrap the components in AppTheme(articleTheme) { }")
}
