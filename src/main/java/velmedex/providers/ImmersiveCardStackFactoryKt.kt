package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.AdaptiveCard2
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.config.ViewStyleConfiguration
import app.content.AspectRatio
import app.layout.AccessibilityConfig
import app.layout.ColorStop
import app.layout.LayoutSize
import app.layout.Padding
import app.layout.StyleBackground
import app.text.LabelConfig
import app.text.TextConfig
import app.text.TextContent
import app.text.TextOverflow
import app.text.TextStyleHolder
import app.thumbnail.ThumbnailConfig
import app.thumbnail.ThumbnailSource
import app.typography.TypographyTokens
import app.ui.modules.ThemeConfiguration

/**
 * Builds the full-bleed image for an immersive card. The cast throws ClassCastException if
 * componentData.content is not an AdaptiveCard2.
 */
@Composable
fun immersiveThumbnailConfiguration(componentData: ComponentData): ThumbnailConfig {
    return ThumbnailConfig(
        container = ViewConfiguration(
            layout = ViewLayoutConfiguration(sizeKind = LayoutSize.SizeKind.RatioSize(ratio = AspectRatio.Immersive.ratio)),
        ),
        source = ThumbnailSource(AudioFocusMode.thumbnailImage(componentData.content as AdaptiveCard2)),
        accessibility = AccessibilityConfig(identifier = "immersiveCardThumbnail")
    )
}

/**
 * Builds the overlay drawn over the immersive thumbnail. The stops are applied in list order:
 * start, middle, end. The 90-degree rotation sets the direction they run.
 */
@Composable
fun immersiveThumbnailGradientConfiguration(themeConfiguration: ThemeConfiguration): ViewConfiguration {
    return ViewConfiguration(
        layout = ViewLayoutConfiguration(sizeKind = LayoutSize.SizeKind.RatioSize(ratio = AspectRatio.Immersive.ratio)),
        style = ViewStyleConfiguration(
            background = StyleBackground.GradientFill(
                stops = listOf(
                    ColorStop.ColorValue(value = themeConfiguration.colors.gradientStart),
                    ColorStop.ColorValue(value = themeConfiguration.colors.gradientMiddle),
                    ColorStop.ColorValue(value = themeConfiguration.colors.gradientEnd),
                ),
                rotation = 90.0f
            )
        )
    )
}

/**
 * The title is capped at 3 lines, and anything longer is cut off.
 */
@Composable
fun primaryImmersiveLabelConfiguration(
    primaryText: String,
    themeConfiguration: ThemeConfiguration,
    typography: TypographyTokens
): LabelConfig {
    return LabelConfig(
        content = TextContent(text = primaryText),
        container = ViewConfiguration(
            layout = ViewLayoutConfiguration(
                sizeKind = LayoutSize.WidthRangeSize()
            )
        ),
        style = TextConfig(
            color = ColorStop.ColorValue(value = themeConfiguration.colors.immersivePrimaryTextColor),
            style = TextStyleHolder(
                style = typography.immersiveTitleStyle
            ),
            lineLimit = listOf(
                TextOverflow.Lines(
                    max = 3
                )
            )
        ),
        accessibility = AccessibilityConfig(identifier = "stackedCardTitle")
    )
}

/**
 * The secondary text is capped at 2 lines, one fewer than the title. Its 6dp right padding goes
 * inside the label's container.
 */
@Composable
fun secondaryImmersiveLabelConfiguration(
    secondaryText: String,
    themeConfiguration: ThemeConfiguration,
    typography: TypographyTokens
): LabelConfig {
    return LabelConfig(
        content = TextContent(text = secondaryText),
        container = ViewConfiguration(
            layout = ViewLayoutConfiguration(
                sizeKind = LayoutSize.WidthRangeSize(),
                padding = Padding(right = 6.0f)
            )
        ),
        style = TextConfig(
            color = ColorStop.ColorValue(value = themeConfiguration.colors.immersiveSecondaryTextColor),
            style = TextStyleHolder(
                style = typography.secondaryStyle
            ),
            lineLimit = listOf(
                TextOverflow.Lines(
                    max = 2
                )
            )
        ),
        accessibility = AccessibilityConfig(identifier = "stackedCardTitle")
    )
}
