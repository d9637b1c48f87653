package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.AdaptiveCard2
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.layout.AccessibilityConfig
import app.layout.Alignment
import app.layout.Axis
import app.layout.ColorStop
import app.layout.DpValue
import app.layout.LayoutSize
import app.layout.Padding
import app.text.LabelConfig
import app.text.NoLabel
import app.text.TextConfig
import app.text.TextContent
import app.text.TextOverflow
import app.text.TextStyleHolder
import typography.TypographyTokens
import app.ui.modules.ThemeConfiguration
import app.window.WindowSizeClassLocal
import ui.stack.StackContent
import ui.stack.wrapConfiguration
import ui.stack.wrapStack

/**
 * Builds the horizontal inline card: thumbnail, then a gap, then a text column. Every builder here
 * casts componentData.content to AdaptiveCard2, so any other content type throws
 * ClassCastException.
 */
class InlineCardStackConfigurationFactory(
    val themeConfiguration: ThemeConfiguration,
    val actionHandler: (Any?) -> Unit
) {
    @Composable
    fun create(componentData: ComponentData): StackContent {
        // Typography depends on the current window size class, so text styles change when the
        // window size class changes.
        val typography =
            themeConfiguration.typography(WindowSizeClassLocal.current)

        return StackContent(
            container = AudioFocusMode.containerConfiguration("inlineRegularParent"),
            axis = Axis.HORIZONTAL,
            contents = listOf(
                inlineThumbnailConfiguration(componentData).wrapConfiguration(),

                // Spacer
                spacerWidthConfiguration(8.0f).wrapConfiguration(
                    alignment = Alignment.Center
                ),

                inlineContent(componentData, typography).wrapStack()
            )
        )
    }

    /**
     * Text column content in order: title, secondary text, an 8dp vertical gap, then the footer.
     * Padding is 8dp left and right and 4dp at the bottom.
     */
    @Composable
    fun inlineContent(
        componentData: ComponentData,
        typography: TypographyTokens
    ): StackContent {
        return StackContent(
            container = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    sizeKind = LayoutSize.FillMaxSize,
                    padding = Padding(left = 8.0f, right = 8.0f, bottom = 4.0f)
                )
            ),
            contents = listOf(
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
                    alignment = Alignment.Center
                ),

                AudioFocusMode.footerStack(
                    AudioFocusMode.footerContent(componentData.content as AdaptiveCard2),
                    themeConfiguration
                ).wrapStack()
            )
        )
    }

    /**
     * Builds the title from the card's primary element, capped at 3 lines, with a 6dp right
     * margin.
     */
    @Composable
    fun primaryLabelConfiguration(
        componentData: ComponentData,
        typography: TypographyTokens
    ): LabelConfig {
        val elementText = AudioFocusMode.primaryElement(componentData.content as AdaptiveCard2)
        if (elementText != null) {
            return LabelConfig(
                content = TextContent(text = elementText.text),
                container = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        sizeKind = LayoutSize.WidthRangeSize(),
                        margin = Padding(right = 6.0f)
                    )
                ),
                style = TextConfig(
                    color = ColorStop.ColorValue(
                        value = themeConfiguration.colors.inlinePrimaryTextColor
                    ),
                    style = TextStyleHolder(
                        style = typography.inlineTitleStyle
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
        // When there is no primary element, an empty label is returned instead of dropping the
        // entry, so the column always has the same four slots.
        return NoLabel.empty()
    }

    /**
     * Secondary text gets 3 lines here, while the immersive version allows only 2. Its identifier
     * also differs from the title's.
     */
    @Composable
    fun secondaryLabelConfiguration(
        componentData: ComponentData,
        typography: TypographyTokens
    ): LabelConfig {
        val elementText = AudioFocusMode.secondaryElement(componentData.content as AdaptiveCard2)
        if (elementText != null) {
            return LabelConfig(
                content = TextContent(text = elementText.text),
                container = ViewConfiguration(
                    layout = ViewLayoutConfiguration(
                        sizeKind = LayoutSize.WidthRangeSize(),
                        margin = Padding(right = 6.0f)
                    )
                ),
                style = TextConfig(
                    color = ColorStop.ColorValue(
                        value = themeConfiguration.colors.inlineSecondaryTextColor
                    ),
                    style = TextStyleHolder(
                        style = typography.secondaryStyle
                    ),
                    lineLimit = listOf(
                        TextOverflow.Lines(
                            max = 3
                        )
                    )
                ),
                accessibility = AccessibilityConfig(identifier = "inlineCardSecondaryText")
            )
        }
        // When there is no secondary element, an empty label keeps the slot in place.
        return NoLabel.empty()
    }

    /**
     * With zero width, this spacer adds only vertical space. For example, a height of 8 gives an
     * 8dp gap.
     */
    @Composable
    fun spacerHeightConfiguration(height: Float): ViewConfiguration {
        return ViewConfiguration(
            layout = ViewLayoutConfiguration(
                sizeKind = LayoutSize.DimensionSize(
                    width = DpValue(0.0f),
                    height = DpValue(height)
                )
            )
        )
    }

    @Composable
    fun spacerWidthConfiguration(width: Float): ViewConfiguration {
        return ViewConfiguration(
            layout = ViewLayoutConfiguration(
                sizeKind = LayoutSize.HeightRangeSize(
                    height = DpValue(width)
                )
            )
        )
    }
}
