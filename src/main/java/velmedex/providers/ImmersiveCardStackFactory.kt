/*
 * Assembles an immersive adaptive-card layout as an overlay stack that lists a thumbnail, a
 * gradient and a bottom-aligned content column, in that order. create remembers typography per
 * window size class and hands it to immersiveContent. That column holds a primary unit label, a
 * secondary unit label and a date-plus-overflow row, each built only from card elements that
 * exist. The theme passed at construction is shared by the label, gradient and metadata builders.
 */
package velmedex.providers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.content.DateEmbed
import app.ui.modules.ThemeConfiguration
import velmedex.providers.CardElements.dateLabelConfiguration
import velmedex.providers.CardElements.findDateElement
import velmedex.providers.CardElements.findSecondaryUnitElement
import velmedex.providers.CardElements.findUnitElement
import velmedex.providers.CardElements.overflowIconConfiguration
import layout.Alignment2
import practical.Distribution as ContentModifiers
import practical.DpValue
import app.ui.LayoutSize
import app.ui.Padding
import layout.Axis as StackAxis
import ui.stack.StackContent
import ui.stack.wrapConfiguration
import ui.stack.wrapStack
import windowsize.WindowSizeClassLocal
import typography.TypographyTokens

/**
 * create is the entry point and must run inside composition because it reads WindowSizeClassLocal.
 */
class ImmersiveCardStackFactory(
    private val themeConfiguration: ThemeConfiguration,
    private val actionHandler: (app.cards2.ComponentAction) -> Unit,
) {
    @Composable
    fun create(componentData: ComponentData): StackContent {
        val windowSizeClass = WindowSizeClassLocal.windowSizeClass.current
        // Keyed on the size class, so typography is recomputed only when the window size class
        // changes, not on every recomposition.
        val typography = remember(windowSizeClass) {
            themeConfiguration.typography(
                windowSizeClass = windowSizeClass
            )
        }

        // The third child fills the overlay and anchors its own children to the bottom-start
        // corner.
        return StackContent(
            containerView = CardElements.tagConfiguration(
                testTag = "enhancedImmersiveCardParent"
            ),
            axis = StackAxis.OVERLAY,
            placeableContent = listOf(
                wrapConfiguration(
                    configuration = immersiveThumbnailConfiguration(componentData)
                ),
                wrapConfiguration(
                    configuration = immersiveThumbnailGradientConfiguration(themeConfiguration)
                ),
                wrapStack(
                    stackContent = immersiveContent(componentData, typography),
                    alignment = Alignment2.BOTTOM_START,
                    modifiers = ContentModifiers.Fill
                )
            )
        )
    }

    @Composable
    fun immersiveContent(
        componentData: ComponentData,
        typography: TypographyTokens,
    ): StackContent {
        // componentData.data must be a Block.AdaptiveCard2; the plain as cast throws
        // ClassCastException for any other type.
        val cardEmbed = componentData.data as Block.AdaptiveCard2

        return StackContent(
            containerView = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    contentSize = LayoutSize.FillMaxSize,
                    padding = Padding(
                        start = 14f,
                        top = 14f,
                        end = 8f,
                        bottom = 24f,
                    )
                )
            ),
            alignment = Alignment2.BOTTOM_START,
            placeableContent = listOfNotNull(
                cardEmbed.findUnitElement()?.let {
                    wrapConfiguration(
                        configuration = primaryImmersiveLabelConfiguration(
                            primaryText = it.name,
                            themeConfiguration = themeConfiguration,
                            typography = typography
                        )
                    )
                },
                cardEmbed.findSecondaryUnitElement()?.let {
                    wrapConfiguration(
                        configuration = secondaryImmersiveLabelConfiguration(
                            secondaryText = it.name,
                            themeConfiguration = themeConfiguration,
                            typography = typography
                        )
                    )
                },
                cardEmbed.findDateElement()?.let {
                    wrapStack(
                        stackContent = metaDataContent(dateEmbed = it),
                    )
                }
            )
        )
    }

    /**
     * Unlike CardElements.metaDataContent, the date is non-null here, so the row always has two
     * children: a dark-forced date label filling the space and a 24 dp overflow icon tinted with
     * darkColor.
     */
    @Composable
    fun metaDataContent(dateEmbed: DateEmbed): StackContent {
        return StackContent(
            containerView = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    contentSize = LayoutSize.WidthRangeSize(),
                    padding = Padding(end = 12f),
                )
            ),
            axis = StackAxis.HORIZONTAL,
            placeableContent = listOf(
                wrapConfiguration(
                    configuration = dateLabelConfiguration(dateEmbed, themeConfiguration, forceDark = true),
                    modifiers = ContentModifiers.Fill
                ),
                wrapConfiguration(
                    configuration = overflowIconConfiguration(themeConfiguration.colors.darkColor),
                    modifiers = ContentModifiers.Fixed(DpValue(24f))
                )
            )
        )
    }
}
