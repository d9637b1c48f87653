package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.ui.modules.ThemeConfiguration
import design.Alignment2
import design.Modifiers
import design.StackAxis
import ui.stack.wrapStack
import ui.stack.wrapView
import locals.LocalWindowSizeClass

/**
 * Builds a vertical card of thumbnail, title, secondary text and date metadata. Title and
 * secondary text are dropped when absent, while the thumbnail and the metadata row are always
 * added.
 */
class StackCardStackConfigurationFactory(
    private val themeConfiguration: ThemeConfiguration,
    private val actionHandler: (ComponentAction) -> Unit
) {
    @Composable
    fun create(componentData: ComponentData): ui.stack.StackContent {
        // Unlike the promotional card, the typography is not remembered, so it is looked up again
        // on every recomposition.
        val typography = themeConfiguration.typography(LocalWindowSizeClass.current)
        return ui.stack.StackContent(
            viewConfiguration = CardElements.tagConfiguration(identifier = "inlineRegularParent"),
            axis = StackAxis.VERTICAL,
            content = listOfNotNull(
                wrapView(
                    stackThumbnailConfiguration(componentData)
                ),
                primaryStackLabelConfiguration(
                    componentData = componentData,
                    themeConfiguration = themeConfiguration,
                    typography = typography
                )?.let {
                    wrapView(
                        it
                    )
                },
                secondaryStackLabelConfiguration(
                    componentData = componentData,
                    themeConfiguration = themeConfiguration,
                    typography = typography
                )?.let {
                    wrapView(
                        it
                    )
                },
                wrapStack(
                    CardElements.metaDataContent(
                        element = CardElements.findDateElement((componentData.block as ContentBlock.Block.AdaptiveCard2)),
                        themeConfiguration = themeConfiguration
                    ),
                    alignment = Alignment2.BOTTOM_START,
                    modifiers = Modifiers.None
                )
            )
        )
    }
}
