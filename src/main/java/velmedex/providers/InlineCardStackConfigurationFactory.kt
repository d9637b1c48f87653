/*
 * Lays out an inline card as a horizontal stack: a thumbnail, an 8.0-wide spacer, then a nested
 * stack holding a title, a secondary line, an 8.0-high spacer and the date metadata. create picks
 * the typography tokens once and passes them down through inlineContent to both label builders,
 * while colours come from the shared themeConfiguration. Every builder reads the card by casting
 * componentData.content to AdaptiveCard2, so content of another type throws ClassCastException.
 * When a title or secondary element is missing, its slot is filled by an empty label rather than
 * dropped, so the nested stack always has four entries.
 */
package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.AdaptiveCard2
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.ui.AccessibilityConfig
import layout.Alignment2 as Alignment
import layout.Axis
import app.style.ColorStop
import practical.DpValue
import app.ui.LayoutSize
import app.ui.Padding
import text.LabelConfig
import text.LabelDefaults as NoLabel
import text.TextConfig
import text.TextContent
import text.TextAttribute as TextOverflow
import text.TextStyleSpec.TextStyleHolder
import typography.TypographyTokens
import app.ui.modules.ThemeConfiguration
import windowsize.WindowSizeClassLocal
import ui.stack.StackContent
import ui.stack.wrapConfiguration
import ui.stack.wrapStack

class InlineCardStackConfigurationFactory(
    val themeConfiguration: ThemeConfiguration,
    val actionHandler: (Any?) -> Unit
) {
    @Composable
    fun create(componentData: ComponentData): StackContent {
        // The tokens depend on the current window size class, so the same card can get different
        // title and secondary styles at different window sizes.
        val typography =
            themeConfiguration.typography(WindowSizeClassLocal.windowSizeClass.current)

        // The order in placeableContent is the order of the children along the horizontal axis,
        // and the spacer between thumbnail and text is wrapped with CENTER alignment.
        return StackContent(
            containerView = CardElements.tagConfiguration("inlineRegularParent"),
            axis = Axis.HORIZONTAL,
            placeableContent = listOf(
                inlineThumbnailConfiguration(componentData).wrapConfiguration(),

                // Spacer
                spacerWidthConfiguration(8.0f).wrapConfiguration(
                    position = Alignment.CENTER
                ),

                inlineContent(componentData, typography).wrapStack()
            )
        )
    }

    @Composable
    fun inlineContent(
        componentData: ComponentData,
        typography: TypographyTokens
    ): StackContent {
        // The inner stack uses FillMaxSize, with 8.0 padding on start and end, 4.0 at the bottom
        // and none on top. The date element found in the card is handed, with the theme, to
        // CardElements.metaDataContent, and the result is nested as the last entry.
        return StackContent(
            containerView = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    contentSize = LayoutSize.FillMaxSize,
                    padding = Padding(start = 8.0f, end = 8.0f, bottom = 4.0f)
                )
            ),
            placeableContent = listOf(
                primaryLabelConfiguration(
                    componentData,
                    typography
                ).wrapConfiguration(),

                secondaryLabelConfiguration(
                    componentData,
                    typography
                ).wrapConfiguration(),

                // Spacer
                spacerHeightConfiguration(8.0f).wrapConfiguration(
                    position = Alignment.CENTER
                ),

                CardElements.metaDataContent(
                    with(CardElements) { (componentData.content as AdaptiveCard2).findDateElement() },
                    themeConfiguration
                ).wrapStack()
            )
        )
    }

    @Composable
    fun primaryLabelConfiguration(
        componentData: ComponentData,
        typography: TypographyTokens
    ): LabelConfig {
        // findUnitElement may return null, and only a found element produces a visible title,
        // which uses the element's name as its text.
        val elementText = with(CardElements) { (componentData.content as AdaptiveCard2).findUnitElement() }
        if (elementText != null) {
            return LabelConfig(
                text = TextContent(text = elementText.name),
                viewConfiguration = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        contentSize = LayoutSize.WidthRangeSize(),
                        padding = Padding(end = 6.0f)
                    )
                ),
                textConfiguration = TextConfig(
                    color = ColorStop.ColorValue(
                        color = themeConfiguration.colors.inlinePrimaryTextColor
                    ),
                    textStyle = TextStyleHolder(
                        style = typography.inlineTitleStyle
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
        // Returning an empty label instead of null keeps the list in inlineContent the same length
        // whether or not the title exists.
        return NoLabel.empty()
    }

    @Composable
    fun secondaryLabelConfiguration(
        componentData: ComponentData,
        typography: TypographyTokens
    ): LabelConfig {
        // Same flow as the title, but reading findSecondaryUnitElement. It differs only in colour,
        // in using the secondary style and in its own test tag, and it also allows 3 lines.
        val elementText = with(CardElements) { (componentData.content as AdaptiveCard2).findSecondaryUnitElement() }
        if (elementText != null) {
            return LabelConfig(
                text = TextContent(text = elementText.name),
                viewConfiguration = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        contentSize = LayoutSize.WidthRangeSize(),
                        padding = Padding(end = 6.0f)
                    )
                ),
                textConfiguration = TextConfig(
                    color = ColorStop.ColorValue(
                        color = themeConfiguration.colors.inlineSecondaryTextColor
                    ),
                    textStyle = TextStyleHolder(
                        style = typography.secondaryStyle
                    ),
                    textAlignment = listOf(
                        TextOverflow.TextDecoration(
                            maxLines = 3
                        )
                    )
                ),
                accessibility = AccessibilityConfig(testTag = "inlineCardSecondaryText")
            )
        }
        return NoLabel.empty()
    }

    /**
     * Zero width with a fixed height makes a vertical gap only. For example,
     * spacerHeightConfiguration(8.0f) gives a size of DpValue(0.0f) by DpValue(8.0f).
     */
    @Composable
    fun spacerHeightConfiguration(height: Float): ViewConfiguration {
        return ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.DimensionSize(
                    width = DpValue(0.0f),
                    height = DpValue(height)
                )
            )
        )
    }

    /**
     * Only the width is fixed here, as DpValue(width), and the height is left to HeightRangeSize;
     * this makes a horizontal gap such as the 8.0 one in create.
     */
    @Composable
    fun spacerWidthConfiguration(width: Float): ViewConfiguration {
        return ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.HeightRangeSize(
                    width = DpValue(width)
                )
            )
        )
    }
}
