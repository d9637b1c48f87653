/*
 * Builds a vertical stacked card: thumbnail on top, then the primary and secondary labels, then a
 * metadata row anchored bottom-start. Typography comes from the theme for the current window size
 * class and is passed to both label builders. Label slots vanish when their builders return null,
 * while the thumbnail and metadata are always present. The action handler is kept as a constructor
 * field.
 */
package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.ui.modules.ThemeConfiguration
import layout.Alignment2
import practical.Distribution as Modifiers
import layout.Axis as StackAxis
import ui.stack.wrapStack
import ui.stack.wrapView
import windowsize.WindowSizeClassLocal.windowSizeClass as LocalWindowSizeClass

class StackCardStackConfigurationFactory(
    private val themeConfiguration: ThemeConfiguration,
    private val actionHandler: (ComponentAction) -> Unit
) {
    /**
     * Expects an `AdaptiveCard2` block, like the builders it calls, which cast without checking.
     */
    @Composable
    fun create(componentData: ComponentData): ui.stack.StackContent {
        // Typography is recomputed on every recomposition here, since it is not wrapped in
        // `remember`.
        val typography = themeConfiguration.typography(LocalWindowSizeClass.current)
        // List order is visual order down the vertical axis, so moving an entry moves that part on
        // screen.
        return ui.stack.StackContent(
            containerView = CardElements.tagConfiguration(testTag = "inlineRegularParent"),
            axis = StackAxis.VERTICAL,
            placeableContent = listOfNotNull(
                wrapView(
                    stackThumbnailConfiguration(componentData)
                ),
                primaryStackLabelConfiguration(
                    componentData = componentData,
                    themeConfiguration = themeConfiguration,
                    typography = typography
                )?.let {
                    // Each label is wrapped only when present, so a card without a title or
                    // subtitle closes up the gap.
                    wrapView(
                        it
                    )
                },
                secondaryStackLabelConfiguration(
                    componentData = componentData,
                    themeConfiguration = themeConfiguration,
                    typography = typography
                )?.let {
                    // The metadata stack gets the date element even when none is found, so this
                    // slot is never removed.
                    wrapView(
                        it
                    )
                },
                wrapStack(
                    CardElements.metaDataContent(
                        dateElement = with(CardElements) { (componentData.block as ContentBlock.Block.AdaptiveCard2).findDateElement() },
                        themeConfiguration = themeConfiguration
                    ),
                    alignment = Alignment2.BOTTOM_START,
                    modifiers = Modifiers.Default
                )
            )
        )
    }
}
