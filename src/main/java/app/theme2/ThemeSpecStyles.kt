package app.theme2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import components.BadgeSpec
import components.BlockStyle
import components.ButtonConfig
import components.ButtonDimensSpec
import components.IndentSpec
import components.IndicatorConfig
import components.LabelConfig
import components.ShapeBorderSpec
import config.ExpandMode
import designsystem.TextStyleHolder

// The style parts of a [ThemeSpec]. Equal values make equal instances, and copy() changes single fields.

/** A group header: its indicator, container, paddings and heights, and its title and value texts. */
data class HeaderStyles(
    val indicatorStyle: IndicatorConfig,
    val containerShape: ShapeBorderSpec,
    val padEnd: Dp,
    val startPadding: Dp,
    val headerTopPad: Dp,
    val headerHeight: Dp,
    val textFieldHeight: Dp,
    val textTitleStyle: TextStyleHolder,
    val textValStyle: TextStyleHolder,
)

/** A footnote: its flag (style, width, alignment, top and bottom shapes), the entry's stroke and text, and the row paddings. */
data class FootnoteSpec(
    val noteFlagStyle: TextStyleHolder,
    val flagWidth: Dp,
    val flagAlignment: Alignment.Vertical,
    val flagShape: Pair<Shape, Shape>,
    val noteEntryStroke: Dp,
    val noteStyle: TextStyleHolder,
    val rowContainerPad: PaddingValues,
    val rowPad: PaddingValues,
)

/** A message in its [base] and [alt] variants, each a header over its content. */
data class MessageStyles(val base: MessageBaseStyles, val alt: MessageAltStyles) {
    data class MessageBaseStyles(val contentStyle: TextStyleHolder, val headerStyle: TextStyleHolder)
    data class MessageAltStyles(val contentStyle: TextStyleHolder, val headerStyle: TextStyleHolder)
}

/** A link's text and the decoration that sets it apart. */
data class LinkSpec(val unifiedStyle: TextStyleHolder, val linkStyles: TextDecorationStyles)

/** A card's template and title texts, its header height and padding, and the icons' padding. */
data class CardStyles(
    val template: TextStyleHolder,
    val title: TextStyleHolder,
    val headerHeight: Dp,
    val headerPad: Dp,
    val icons: PaddingValues,
)

data class CaptionStyles(val caption: TextStyleHolder)

data class TitleSpec(val nodeTitleTextStyle: TextStyleHolder)

data class BodySmallStyles(val textStyle: TextStyleHolder)

/** A tag: its text and label styles, corner rounding, elevation, height and horizontal padding. */
data class TagStyles(
    val textStyle: TextStyleHolder,
    val labelStyle: TextStyleHolder,
    val rounding: Dp,
    val containerElevation: Dp,
    val height: Dp,
    val containerHorizontalPadding: Dp,
)

/** A list item's texts (overline, title, subtitle), paddings, size, badge, button, block, indent and labels. */
data class CardStyle(
    val overlinePadding: PaddingValues,
    val icons: PaddingValues,
    val rounding: Dp,
    val itemOverline: TextStyleHolder,
    val itemTitle: TextStyleHolder,
    val sizing: ButtonDimensSpec.ButtonSizeSpec,
    val badge: BadgeSpec,
    val buttonConfig: ButtonConfig,
    val itemSubTitle: TextStyleHolder,
    val block: BlockStyle,
    val indentator: IndentSpec,
    val labels: DividerPairSpec,
)

/** A selected label and the padding around the pair. */
data class DividerPairSpec(val selectedLabel: LabelConfig, val padding: PaddingValues)

/** A captioned row: its two texts, divider, paddings, toggle button size and stretch ratio. */
data class CaptionStyle(
    val captionSmall: TextStyleHolder,
    val caption: TextStyleHolder,
    val dividerThickness: Dp,
    val topPadding: Dp,
    val horizontalPadding: Dp,
    val rowEndPadding: Dp,
    val startPadding: Dp,
    val toggleButtonHeight: Dp,
    val toggleButtonWidth: Dp,
    val bottomPadding: Dp,
    val verticalPadding: Dp,
    val stretchRatio: Float,
)

/** A "read more" block: its texts, bottom padding, how it expands and its container's shape. */
data class CheckboxSpec(
    val checkText: TextStyleHolder,
    val checkPad: TextStyleHolder,
    val contentPaddingBottom: Dp,
    val expandMode: ExpandMode,
    val containerShape: Shape,
)

data class CaptionSpec(val caption: TextStyleHolder)

/** An expandable block: its title, detail and item texts, how it expands and its container's shape. */
data class ExpandableStyles(
    val title: TextStyleHolder,
    val detail: TextStyleHolder,
    val items: TextStyleHolder,
    val expandMode: ExpandMode,
    val containerShape: Shape,
)

/** A banner's text, the padding around it and its message container's shape. */
data class BannerStyles(val text: TextStyleHolder, val isolation: PaddingValues, val messageContainerShape: Shape)

data class HelpSpec(val menuItem: TextStyleHolder)

data class AvatarStyles(val nameBadgeSize: Dp)

data class EmphasisSpec(val big: TextStyleHolder)

/** The divider's style; it takes no values. */
class HeadingSpec

/** The spacing scale, from the smallest step to the largest. */
data class MenuSpec(
    val padding0: Dp,
    val padding6: Dp,
    val padding10: Dp,
    val padding14: Dp,
    val padding18: Dp,
    val padding22: Dp,
    val padding26: Dp,
)
