/*
 * Builds the inline card thumbnail: a 125.0-wide box whose height follows from the Inline
 * aspect-ratio preset, showing the link element found in the AdaptiveCard2 content.
 */
package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.AdaptiveCard2
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.content.AspectRatio
import app.ui.AccessibilityConfig
import practical.DpValue
import app.ui.LayoutSize
import image.ImageConfiguration as ThumbnailConfig
import image.ImageComponent as ThumbnailSource

@Composable
fun inlineThumbnailConfiguration(componentData: ComponentData): ThumbnailConfig {
    // The test tag sits on the view container here, and content that is not an AdaptiveCard2
    // throws ClassCastException at the cast.
    return ThumbnailConfig(
        viewContainer = ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.SizeKind.AspectRatioSize(
                    width = DpValue(125.0f),
                    ratio = AspectRatio.Preset.Inline
                )
            ),
            accessibility = AccessibilityConfig(testTag = "inlineCardThumbnail")
        ),
        component = ThumbnailSource(with(CardElements) { (componentData.content as AdaptiveCard2).findLinkElement() })
    )
}
