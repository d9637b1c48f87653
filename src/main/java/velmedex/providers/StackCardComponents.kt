package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.content.AspectRatio
import app.ui.modules.ThemeConfiguration
import design.AccessibilityConfig
import design.ColorValue
import design.LayoutSize
import design.Padding
import image.ImageConfiguration
import image.ImageSource
import typography.TypographyTokens
import label.LabelConfig
import label.TextConfig
import label.TextContent
import label.TextModifiers
import label.TextStyles

/**
 * Returns null when the card has no unit element, letting callers drop the row. The text is capped
 * at 3 lines, with 6 of end padding. This throws ClassCastException if the block is not
 * AdaptiveCard2.
 */
@Composable
fun primaryStackLabelConfiguration(
    componentData: ComponentData,
    themeConfiguration: ThemeConfiguration,
    typography: TypographyTokens
): LabelConfig? {
    return CardElements.findUnitElement((componentData.block as ContentBlock.Block.AdaptiveCard2))
        ?.let { textElement ->
            val color = themeConfiguration.colors.primaryText

            LabelConfig(
                viewConfiguration = ViewConfiguration(
                    layoutConfiguration = ViewLayoutConfiguration(
                        size = LayoutSize.WidthRangeSize(),
                        innerPadding = Padding(end = 6f)
                    )
                ),
                content = TextContent(text = textElement.text),
                configuration = TextConfig(
                    color = ColorValue.Solid(color),
                    style = TextStyles.TextStyleHolder(typography.primaryStyle),
                    modifiers = listOf(TextModifiers.MaxLines(max = 3))
                ),
                accessibility = AccessibilityConfig(label = "stackedCardTitle")
            )
        }
}

/**
 * This has the same layout as the primary label but uses the secondary colour and style. It
 * returns null when there is no secondary unit element.
 */
@Composable
fun secondaryStackLabelConfiguration(
    componentData: ComponentData,
    themeConfiguration: ThemeConfiguration,
    typography: TypographyTokens
): LabelConfig? {
    return CardElements.findSecondaryUnitElement((componentData.block as ContentBlock.Block.AdaptiveCard2))
        ?.let { textElement ->
            val color = themeConfiguration.colors.secondaryText

            LabelConfig(
                viewConfiguration = ViewConfiguration(
                    layoutConfiguration = ViewLayoutConfiguration(
                        size = LayoutSize.WidthRangeSize(),
                        innerPadding = Padding(end = 6f)
                    )
                ),
                content = TextContent(text = textElement.text),
                configuration = TextConfig(
                    color = ColorValue.Solid(color),
                    style = TextStyles.TextStyleHolder(typography.secondaryStyle),
                    modifiers = listOf(TextModifiers.MaxLines(max = 3))
                ),
                accessibility = AccessibilityConfig(label = "inlineCardSecondaryText")
            )
        }
}

/**
 * This always returns a configuration at the thumbnail ratio. The link element is passed as found,
 * without the null check the promotional background applies.
 */
@Composable
fun stackThumbnailConfiguration(componentData: ComponentData): ImageConfiguration {
    return ImageConfiguration(
        viewConfiguration = ViewConfiguration(
            layoutConfiguration = ViewLayoutConfiguration(
                size = LayoutSize.SizeKind.RatioSize(AspectRatio.Preset.Thumbnail)
            ),
            accessibility = AccessibilityConfig(label = "stackedCardThumbnail")
        ),
        content = ImageSource(
            CardElements.findLinkElement((componentData.block as ContentBlock.Block.AdaptiveCard2))
        )
    )
}
