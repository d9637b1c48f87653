package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.AdaptiveCard2
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.content.AspectRatio
import app.layout.AccessibilityConfig
import app.layout.DpValue
import app.layout.LayoutSize
import app.thumbnail.ThumbnailConfig
import app.thumbnail.ThumbnailSource

/**
 * The thumbnail is at least 125dp wide, and its height follows AspectRatio.Inline.ratio. The
 * accessibility identifier sits on the container here, not on ThumbnailConfig.
 */
@Composable
fun inlineThumbnailConfiguration(componentData: ComponentData): ThumbnailConfig {
    return ThumbnailConfig(
        container = ViewConfiguration(
            layout = ViewLayoutConfiguration(
                sizeKind = LayoutSize.SizeKind.AspectRatioSize(
                    minWidth = DpValue(125.0f),
                    ratio = AspectRatio.Inline.ratio
                )
            ),
            accessibility = AccessibilityConfig(identifier = "inlineCardThumbnail")
        ),
        source = ThumbnailSource(AudioFocusMode.thumbnailImage(componentData.content as AdaptiveCard2))
    )
}
