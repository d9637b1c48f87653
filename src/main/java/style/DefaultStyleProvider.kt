/*
 * Turns a segmented-control component into a horizontal, inline-scrolling stack padded 16 at each
 * side, with one button per KarnakAction in the block's actions. Each button takes its text
 * colour, text style, background and shape from ButtonTheme's button entries. A tap sends a
 * ComponentAction built from the segment's target url and the whole component data to
 * actionHandler.
 */
package style

import android.net.Uri
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import actionbar.ActionBarItem
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.config.ViewConfiguration
import app.config.ViewInteractionConfiguration
import app.config.ViewLayoutConfiguration
import app.config.ViewStyleConfiguration
import app.style.ColorStop.ColorValue
import app.style.ShapeSpec
import app.theme.ButtonTheme
import app.ui.AccessibilityConfig
import app.ui.Dimensions
import app.ui.LayoutSize
import app.ui.Padding
import app.ui.StyleBackground
import content.KarnakAction
import layout.Axis
import layout.ScrollType
import text.LabelConfig
import text.TextConfig
import text.TextContent
import text.TextStyleSpec.TextStyleHolder
import ui.stack.StackContent
import ui.stack.wrapConfiguration

/**
 * Draws a segmented control as a row of buttons, scrolling sideways when it is wider than the
 * screen, in the app's button colours. A segment's tap opens its address.
 */
class DefaultStyleProvider : StyleProvider {

    @Composable
    override fun styles(componentData: ComponentData, actionHandler: (ComponentAction) -> Unit): StackContent {
        // Actions that are not KarnakAction get no button, so a block without any gives a stack
        // with no content.
        val segments = componentData.block<ContentBlock.Block.SegmentedControl>().actions.filterIsInstance<KarnakAction>()
        return StackContent(
            axis = Axis.HORIZONTAL,
            scrollType = ScrollType.INLINE,
            containerView = ViewConfiguration(layout = ViewLayoutConfiguration(padding = Padding(start = 16f, end = 16f))),
            placeableContent = segments.map { segment -> segmentButton(segment, componentData, actionHandler).wrapConfiguration() },
        )
    }

    /**
     * This is composable because it reads ButtonTheme and remembers an interaction source, so each
     * button keeps its own source across recompositions.
     */
    @Composable
    private fun segmentButton(
        segment: KarnakAction,
        componentData: ComponentData,
        actionHandler: (ComponentAction) -> Unit,
    ): ActionBarItem {
        val colors = ButtonTheme.colors.button
        val style = ButtonTheme.styles.button
        // A segment whose target has no url gets no click handler. Otherwise the url is parsed
        // only when the tap happens, not while the button is built.
        val onClick = segment.target.url?.let { url -> { actionHandler(ComponentAction(Uri.parse(url), componentData)) } }
        // Each button has 8 of end padding to space it from the next one, an inset of 16 on both
        // sides around its label, and a minimum height of 32dp. Its content description is the
        // segment's subtitle.
        return ActionBarItem(
            label = LabelConfig(
                text = TextContent(segment.title),
                textConfiguration = TextConfig(color = ColorValue(colors.text.color), textStyle = TextStyleHolder(style.text.style)),
            ),
            viewConfig = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    padding = Padding(end = 8f),
                    insetPadding = Padding(start = 16f, end = 16f),
                    contentSize = LayoutSize.WidthHeightRange(heightRange = Dimensions(min = 32.dp)),
                ),
                style = ViewStyleConfiguration(
                    background = StyleBackground.SolidColor2(ColorValue(colors.background.color)),
                    decorations = listOf(ShapeSpec.Spec.Custom(style.shape)),
                ),
                interactionConfiguration = ViewInteractionConfiguration(
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onClick,
                ),
                accessibility = AccessibilityConfig("segmentedControlSegment", contentDescription = segment.subtitle),
            ),
        )
    }
}
