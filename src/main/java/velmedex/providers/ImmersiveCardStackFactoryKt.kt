/*
 * Builds the display settings for an immersive card: a thumbnail whose image comes from the card's
 * link element, a gradient layer sized to the same Immersive aspect-ratio preset, and two text
 * labels. Each function only assembles configuration objects from its inputs and the theme,
 * keeping no state, so they can be called in any order. Colours come from
 * themeConfiguration.colors, and text styles come from the TypographyTokens the caller passes in.
 */
package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.AdaptiveCard2
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.config.ViewStyleConfiguration
import app.content.AspectRatio
import app.ui.AccessibilityConfig
import app.style.ColorStop
import app.ui.LayoutSize
import app.ui.Padding
import app.ui.StyleBackground
import text.LabelConfig
import text.TextConfig
import text.TextContent
import text.TextAttribute as TextOverflow
import text.TextStyleSpec.TextStyleHolder
import image.ImageConfiguration as ThumbnailConfig
import image.ImageComponent as ThumbnailSource
import typography.TypographyTokens
import app.ui.modules.ThemeConfiguration

/**
 * The content is cast to AdaptiveCard2, so any other content type throws ClassCastException. The
 * link element found in it becomes the image source, and the box takes its size from the Immersive
 * ratio preset.
 */
@Composable
fun immersiveThumbnailConfiguration(componentData: ComponentData): ThumbnailConfig {
    return ThumbnailConfig(
        viewContainer = ViewConfiguration(
            layout = ViewLayoutConfiguration(contentSize = LayoutSize.SizeKind.RatioSize(ratio = AspectRatio.Preset.Immersive)),
        ),
        component = ThumbnailSource(with(CardElements) { (componentData.content as AdaptiveCard2).findLinkElement() }),
        accessibility = AccessibilityConfig(testTag = "immersiveCardThumbnail")
    )
}

/**
 * Uses the same RatioSize as the thumbnail, so the gradient box and the image get equal
 * dimensions. The three theme colours are listed in the order start, middle, end, along a 90.0
 * angle.
 */
@Composable
fun immersiveThumbnailGradientConfiguration(themeConfiguration: ThemeConfiguration): ViewConfiguration {
    return ViewConfiguration(
        layout = ViewLayoutConfiguration(contentSize = LayoutSize.SizeKind.RatioSize(ratio = AspectRatio.Preset.Immersive)),
        style = ViewStyleConfiguration(
            background = StyleBackground.GradientFill(
                colors = listOf(
                    ColorStop.ColorValue(color = themeConfiguration.colors.gradientStart),
                    ColorStop.ColorValue(color = themeConfiguration.colors.gradientMiddle),
                    ColorStop.ColorValue(color = themeConfiguration.colors.gradientEnd),
                ),
                angle = 90.0
            )
        )
    )
}

/**
 * Title text in the immersive primary colour and title style, with its width given by
 * WidthRangeSize and a limit of 3 lines.
 */
@Composable
fun primaryImmersiveLabelConfiguration(
    primaryText: String,
    themeConfiguration: ThemeConfiguration,
    typography: TypographyTokens
): LabelConfig {
    return LabelConfig(
        text = TextContent(text = primaryText),
        viewConfiguration = ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.WidthRangeSize()
            )
        ),
        textConfiguration = TextConfig(
            color = ColorStop.ColorValue(color = themeConfiguration.colors.immersivePrimaryTextColor),
            textStyle = TextStyleHolder(
                style = typography.immersiveTitleStyle
            ),
            textAlignment = listOf(
                TextOverflow.TextDecoration(
                    maxLines = 3
                )
            )
        ),
        accessibility = AccessibilityConfig(testTag = "stackedCardTitle")
    )
}

/**
 * Same shape as the primary label, but with the secondary colour and style, 6.0 end padding and a
 * 2-line limit, so it stays shorter than the 3-line title.
 */
@Composable
fun secondaryImmersiveLabelConfiguration(
    secondaryText: String,
    themeConfiguration: ThemeConfiguration,
    typography: TypographyTokens
): LabelConfig {
    return LabelConfig(
        text = TextContent(text = secondaryText),
        viewConfiguration = ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.WidthRangeSize(),
                padding = Padding(end = 6.0f)
            )
        ),
        textConfiguration = TextConfig(
            color = ColorStop.ColorValue(color = themeConfiguration.colors.immersiveSecondaryTextColor),
            textStyle = TextStyleHolder(
                style = typography.secondaryStyle
            ),
            textAlignment = listOf(
                TextOverflow.TextDecoration(
                    maxLines = 2
                )
            )
        ),
        accessibility = AccessibilityConfig(testTag = "stackedCardTitle")
    )
}
