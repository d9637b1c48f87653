package app.ui.modules

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.abc.theme.AbcHeadlineListUnifiedStyle
import app.theme2.ActionBarColorScheme
import app.theme2.ActionBarStyleTokens
import app.theme2.ArticleTheme
import app.theme2.AvatarSpec
import app.theme2.ColorScheme
import app.theme2.ColorTokens
import app.theme2.DialogStyles
import app.theme2.NavigationBarStyles
import app.theme2.ThemeColors
import app.style.HeroComponent
import app.style.LeadCardComponent
import app.style.CardBadges
import app.style.banner
import buttons.ButtonColorSet
import buttons.StateColor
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

    /** [typography] and [colors], read in call form. */
    @Composable
    @ReadOnlyComposable
    fun typography(): ModuleTypography = typography

    @Composable
    @ReadOnlyComposable
    fun colors(): ModuleColors = colors

    /** The colours of the article or feed page the modules are drawn on. */
    val article: ArticleTheme
        @Composable
        @ReadOnlyComposable
        get() = LocalArticleTheme.current

    /** The Material theme (its colour scheme, typography and shapes) the modules are drawn in. */
    val theme: MaterialTheme get() = MaterialTheme

    /** The colours of the group card sections' headers. */
    val colorScheme: ModuleColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalModuleColorScheme.current

    /** The spaces and shapes that lay the cards out. */
    val spaces: ModuleSpaces
        @Composable
        @ReadOnlyComposable
        get() = LocalModuleSpaces.current

    /** The footer buttons' styles and the footers' border colours. */
    val buttons: ModuleButtons
        @Composable
        @ReadOnlyComposable
        get() = LocalModuleButtons.current

    val tabs: ModuleTabs
        @Composable
        @ReadOnlyComposable
        get() = LocalModuleTabs.current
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
    val dialogStyles: DialogStyles = DialogStyles(
        title = TextStyleHolder(style = materialTypography.titleMedium, maxLines = 2),
        body = TextStyleHolder(style = materialTypography.bodyMedium, maxLines = 2),
    ),
    val actionBar: ActionBarStyleTokens = ActionBarStyleTokens(
        title = ActionBarStyleTokens.Title(TextStyleHolder(style = materialTypography.labelLarge)),
        selected = TextStyleHolder(style = materialTypography.bodyMedium),
    ),
    /** The style of the feed's information dialog. */
    val avatarSpec: AvatarSpec = AvatarSpec(
        titleStyle = TextStyleHolder(style = materialTypography.headlineSmall),
        textStyle = TextStyleHolder(style = materialTypography.bodyMedium),
        buttonShape = CircleShape,
    ),
    val banner: BannerStyle = BannerStyle(),
    val feed: FeedStyles = FeedStyles(),
    val shapes: ModuleShapes = ModuleShapes(),
    val weatherModule: WeatherModuleStyles = WeatherModuleStyles(),
    val tagButton: TagButtonStyle = TagButtonStyle(),
    val header: GroupHeaderStyle = GroupHeaderStyle(),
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
    val actionBar: ActionBarColorScheme = ActionBarColorScheme(
        divider = materialColors.outlineVariant,
        selected = ActionBarColorScheme.Selected(materialColors.onSurfaceVariant),
        surface = ActionBarColorScheme.Selected(materialColors.onSurface),
    ),
    /** The colours of the feed's information dialog. */
    val colorScheme: ColorScheme = ColorScheme(
        background = materialColors.surfaceContainerHigh,
        titleColor = materialColors.onSurface,
        textColor = materialColors.onSurfaceVariant,
        buttonColors = textButtonColors,
        dismissButtonColors = textButtonColors,
    ),
    /** The colour behind a whole feed. */
    val root: RootColors = RootColors(),
    val tokens: ColorTokens = ColorTokens(ColorTokens.Pill(text = materialColors.onPrimary, background = materialColors.primary)),
    val mainSplash: MainSplashColors = MainSplashColors(),
    val nodeGroupCardSection: NodeGroupCardSectionColors = NodeGroupCardSectionColors(),
    /** The colours of the image gallery cards. */
    val cardScheme: androidx.compose.material3.ColorScheme = materialColors,
    val weatherModule: WeatherModuleColors = WeatherModuleColors(),
    /** The container colour of a tag button. */
    val tagButton: Color = materialColors.secondaryContainer,
    val condensedInlineCard: CondensedInlineCardColors = CondensedInlineCardColors(),
    /** The colours laid over an enhanced immersive card's image. */
    val enhancedImmersive: ThemeColors = ThemeColors(),
) {
    fun weatherColors(): WeatherModuleColors = weatherModule
    fun condensedInlineCard(): CondensedInlineCardColors = condensedInlineCard
}

// Where the code gives no values, the ones below are Material 3's baseline typography and light
// colour scheme.
private val materialTypography = Typography()
private val materialColors = lightColorScheme()
private val textButtonColors = ButtonColorSet(
    enabled = StateColor(materialColors.primary),
    disabled = StateColor(materialColors.onSurface.copy(alpha = 0.38f)),
    focused = StateColor(materialColors.primary),
)

/** The text styles of the cards and components. */
data class ModuleTypography(
    val heading: HeadingTypography = HeadingTypography(),
    val body: BodyTypography = BodyTypography(),
    val brand: BrandTypography = BrandTypography(),
    val weatherModule: WeatherModuleTypography = WeatherModuleTypography(),
    val condensedInlineCard: CondensedInlineCardTypography = CondensedInlineCardTypography(),
) {
    fun weatherStyles(): WeatherModuleTypography = weatherModule
    fun condensedInlineCard(): CondensedInlineCardTypography = condensedInlineCard
}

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
    val secondary: Color = materialColors.onSurfaceVariant,
)

data class RootColors(
    val color: Color = materialColors.background,
)

/** The colours of a card drawn on the page (an article's pinned or election entry). */
data class MainSplashColors(
    val container: Color = materialColors.surfaceContainerLow,
    val content: Color = materialColors.onSurface,
) {
    @Composable
    fun cardColors(): CardColors = CardDefaults.cardColors(containerColor = container, contentColor = content)
}

/** The colours of a group card section's header: its icon, description and title. */
data class NodeGroupCardSectionColors(
    val onSurface: Color = materialColors.onSurface,
    val onSurfaceVariant: Color = materialColors.onSurfaceVariant,
    val titleText: Color = materialColors.onSurface,
)

/** The new-updates pill: its [text] style and its [shape] (none gives the pill no shape of its own). */
data class BannerStyle(
    val text: TextStyleHolder = TextStyleHolder(style = materialTypography.labelLarge),
    val shape: Shape? = CircleShape,
)

data class FeedStyles(
    val emptyState: EmptyStateStyles = EmptyStateStyles(),
)

/** The texts of an empty feed: its [title] and [description]. */
data class EmptyStateStyles(
    val title: TextStyleHolder = TextStyleHolder(style = materialTypography.titleLarge),
    val description: TextStyleHolder = TextStyleHolder(style = materialTypography.bodyMedium),
)

/** The weather module's texts on the home feed: its [locationStyle] and [actionStyle], and how many forecast days it shows. */
data class WeatherModuleTypography(
    val locationStyle: TextStyle = materialTypography.titleMedium,
    val actionStyle: TextStyle = materialTypography.labelLarge,
    val forecastItemCount: Int = 5,
) {
    /** The forecast cells' texts: time, high and low temperature, and the forecast toggles' labels. */
    fun timeStyle(): TextStyle = materialTypography.labelMedium
    fun highTemperatureStyle(): TextStyle = materialTypography.bodyMedium
    fun lowTemperatureStyle(): TextStyle = materialTypography.bodySmall
    fun toggleStyle(): TextStyle = materialTypography.labelLarge
}

/** The sizes, spaces, shapes and text styles of the weather module card. */
data class WeatherModuleStyles(
    val transitionSpec: AnimatedContentTransitionScope<*>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() },
    val cardMinHeight: Dp = 120.dp,
    val cardShape: Shape = RoundedCornerShape(12.dp),
    val contentPadding: PaddingValues = PaddingValues(16.dp),
    val contentSpacing: Dp = 8.dp,
    val weatherContentSpacing: Dp = 16.dp,
    val currentWeatherSpacing: Dp = 4.dp,
    val iconTextSpacing: Dp = 4.dp,
    val iconSize: Dp = 24.dp,
    val weatherIconHeight: Dp = 48.dp,
    val iconBottomSpacing: Dp = 8.dp,
    val highLowSpacing: Dp = 4.dp,
    val forecastSpacing: Dp = 8.dp,
    val forecastItemCount: Int = 5,
    val forecastItemPadding: PaddingValues = PaddingValues(8.dp),
    val forecastItemShape: Shape = RoundedCornerShape(8.dp),
    val forecastIconHeight: Dp = 24.dp,
    val locationTextStyle: TextStyle = materialTypography.titleMedium,
    val changeLocationTextStyle: TextStyle = materialTypography.labelLarge,
    val temperatureTextStyle: TextStyle = materialTypography.displaySmall,
    val descriptionTextStyle: TextStyle = materialTypography.bodyLarge,
    val secondaryTemperatureTextStyle: TextStyle = materialTypography.bodyMedium,
    val highLowLabelTextStyle: TextStyle = materialTypography.labelMedium,
    val highLowValueTextStyle: TextStyle = materialTypography.bodyMedium,
    val forecastTopTextStyle: TextStyle = materialTypography.labelMedium,
    val forecastBottomTextStyle: TextStyle = materialTypography.bodyMedium,
    val errorTextStyle: TextStyle = materialTypography.bodyMedium,
)

data class WeatherModuleColors(
    val textColor: Color = materialColors.onSurface,
    val cardBackground: Color = materialColors.surfaceContainer,
    val overlayBackground: Color = materialColors.scrim,
    val changeLocationColor: Color = materialColors.primary,
    val locationColor: Color = materialColors.onSurface,
    val weatherContentText: Color = materialColors.onSurface,
    val forecastBackground: Color = materialColors.surfaceContainerHigh,
    val errorTextColor: Color = materialColors.error,
) {
    /** The forecast's colours: the current cell's text, the other cells' dimmed text, the dividers and the toggles. */
    fun primaryTextColor(): Color = weatherContentText
    fun secondaryTextColor(): Color = weatherContentText.copy(alpha = 0.7f)
    fun lowTemperatureColor(): Color = weatherContentText.copy(alpha = 0.7f)
    fun dividerColor(): Color = weatherContentText.copy(alpha = 0.2f)
    fun selectedToggleColors(): style.ColorScheme = style.ColorScheme(materialColors.primary, materialColors.onPrimary)
    fun unselectedToggleColors(): style.ColorScheme = style.ColorScheme(forecastBackground, weatherContentText)
}

/** A tag button: its label [typography], [height] and [shape] (Material 3's chip). */
data class TagButtonStyle(
    val typography: TagButtonTypography = TagButtonTypography(),
    val height: Dp = 32.dp,
    val shape: Shape = RoundedCornerShape(8.dp),
)

data class TagButtonTypography(
    val label: TextStyle = materialTypography.labelLarge,
)

/**
 * The header of a group card section: its [primaryText], its action text ([actionStyle]) with the
 * icon beside it ([iconSpec]; an unspecified size keeps the icon's own), and the paddings and
 * least size of its action button.
 */
data class GroupHeaderStyle(
    val primaryText: TextStyle = materialTypography.titleMedium,
    val actionStyle: TextStyle = materialTypography.labelLarge,
    val iconSpec: HeaderIconSpec = HeaderIconSpec(),
    val actionItemPadding: Dp = 8.dp,
    val actionButtonMinWidth: Dp = 48.dp,
    val actionButtonMinHeight: Dp = 48.dp,
    val horizontalPadding: Dp = 16.dp,
    val bottomPadding: Dp = 16.dp,
)

data class HeaderIconSpec(
    val size: Dp = 18.dp,
    val padding: PaddingValues = PaddingValues(start = 4.dp),
)

/** The colours that the group card sections read. */
data class ModuleColorScheme(
    val header: GroupHeaderColors = GroupHeaderColors(),
    val cardBadges: CardBadges = CardBadges(
        live = badgeColors(Color(0xFFD32F2F)), liveUpdates = badgeColors(Color(0xFFD32F2F)),
        breaking = badgeColors(Color(0xFFD32F2F)), developing = badgeColors(Color(0xFFF57C00)),
        exclusive = badgeColors(materialColors.primary), topic = badgeColors(materialColors.secondaryContainer, materialColors.onSecondaryContainer),
        separatorColor = materialColors.onSurfaceVariant,
    ),
)

private fun badgeColors(background: Color, text: Color = Color.White) = banner(background, text, text, background)

data class GroupHeaderColors(
    val primaryTextColor: Color = materialColors.onSurface,
    val actionStateColor: Color = materialColors.primary,
)

data class ModuleShapes(
    val image: Shape = RoundedCornerShape(0.dp),
)

data class ModuleSpaces(
    val card: CardSpaces = CardSpaces(),
)

/**
 * The spaces of a card: its [horizontalPadding] on the page, its [softEdge] shape, the
 * [standardPadding] inside it and the [contentPadding] around its content.
 */
data class CardSpaces(
    val horizontalPadding: Dp = 16.dp,
    val softEdge: Shape = RoundedCornerShape(12.dp),
    val standardPadding: PaddingValues = PaddingValues(16.dp),
    val contentPadding: PaddingValues = PaddingValues(16.dp),
)

data class BrandColors(
    val body: Color = materialColors.onSurface,
    val bodyCopyright: Color = materialColors.onSurfaceVariant,
)

private val LocalModuleTypography = staticCompositionLocalOf { ModuleTypography() }
private val LocalModuleSpaces = staticCompositionLocalOf { ModuleSpaces() }
private val LocalModuleColorScheme = staticCompositionLocalOf { ModuleColorScheme() }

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
