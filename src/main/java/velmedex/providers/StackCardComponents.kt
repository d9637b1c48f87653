/*
 * Builds the three pieces of a stacked card from one adaptive card block: a primary label, a
 * secondary label and a thumbnail image. Each function casts the block to `AdaptiveCard2` and asks
 * `CardElements` for the matching element. The label builders return null when their element is
 * missing, so callers can drop the slot, while the thumbnail builder always returns a
 * configuration. The two labels share the same layout and differ only in colour, text style and
 * test tag.
 */
package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.content.AspectRatio
import app.ui.modules.ThemeConfiguration
import app.ui.AccessibilityConfig
import app.style.ColorStop as ColorValue
import app.ui.LayoutSize
import app.ui.Padding
import image.ImageConfiguration
import image.ImageComponent as ImageSource
import typography.TypographyTokens
import text.LabelConfig
import text.TextConfig
import text.TextContent
import text.TextAttribute as TextModifiers
import text.TextStyleSpec as TextStyles

/**
 * Returns null when no unit element exists. Otherwise the label sizes to its content width range,
 * keeps 6 of inset at the end, and wraps up to three lines.
 */
@Composable
fun primaryStackLabelConfiguration(
    componentData: ComponentData,
    themeConfiguration: ThemeConfiguration,
    typography: TypographyTokens
): LabelConfig? {
    // The cast throws for any block that is not an `AdaptiveCard2`, so callers must only pass
    // adaptive card data.
    return with(CardElements) { (componentData.block as ContentBlock.Block.AdaptiveCard2).findUnitElement() }
        ?.let { textElement ->
            val color = themeConfiguration.colors.primaryText

            LabelConfig(
                viewConfiguration = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        contentSize = LayoutSize.WidthRangeSize(),
                        insetPadding = Padding(end = 6f)
                    )
                ),
                text = TextContent(text = textElement.name),
                textConfiguration = TextConfig(
                    color = ColorValue.ColorValue(color),
                    textStyle = TextStyles.TextStyleHolder(typography.primaryStyle),
                    textAlignment = listOf(TextModifiers.TextDecoration(maxLines = 3))
                ),
                accessibility = AccessibilityConfig(testTag = "stackedCardTitle")
            )
        }
}

/**
 * Mirrors the primary label but uses the secondary unit element, the secondary text colour and the
 * secondary style. It also returns null when that element is absent.
 */
@Composable
fun secondaryStackLabelConfiguration(
    componentData: ComponentData,
    themeConfiguration: ThemeConfiguration,
    typography: TypographyTokens
): LabelConfig? {
    return with(CardElements) { (componentData.block as ContentBlock.Block.AdaptiveCard2).findSecondaryUnitElement() }
        ?.let { textElement ->
            val color = themeConfiguration.colors.secondaryText

            LabelConfig(
                viewConfiguration = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        contentSize = LayoutSize.WidthRangeSize(),
                        insetPadding = Padding(end = 6f)
                    )
                ),
                text = TextContent(text = textElement.name),
                textConfiguration = TextConfig(
                    color = ColorValue.ColorValue(color),
                    textStyle = TextStyles.TextStyleHolder(typography.secondaryStyle),
                    textAlignment = listOf(TextModifiers.TextDecoration(maxLines = 3))
                ),
                accessibility = AccessibilityConfig(testTag = "inlineCardSecondaryText")
            )
        }
}

/**
 * Uses the preset thumbnail ratio. The link element lookup goes straight into `ImageSource`
 * without a null branch, so this returns a configuration even when the block has no link element.
 */
@Composable
fun stackThumbnailConfiguration(componentData: ComponentData): ImageConfiguration {
    return ImageConfiguration(
        viewContainer = ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.SizeKind.RatioSize(AspectRatio.Preset.Thumbnail)
            ),
            accessibility = AccessibilityConfig(testTag = "stackedCardThumbnail")
        ),
        component = ImageSource(
            with(CardElements) { (componentData.block as ContentBlock.Block.AdaptiveCard2).findLinkElement() }
        )
    )
}
