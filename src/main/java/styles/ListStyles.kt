package styles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.content.AspectRatio
import components.ButtonConfig
import components.ButtonDimensSpec
import components.ListPadding
import components.ShapeBorderSpec
import designsystem.TextStyleHolder

/** A compact list row: its texts, the select-all texts at either end, the card's shape and inner padding. */
data class CompactListRowStyle(
    val text: TextStyleHolder,
    val title: TextStyleHolder,
    val selectAllSectionEnd: TextStyleHolder,
    val selectAllSectionStart: TextStyleHolder,
    val cardShape: Shape,
    val innerPadding: Dp,
)

/** A list item: its texts, button, paddings, sizes, footer and border. */
data class ListItemStyles(
    val headline: TextStyleHolder,
    val body: TextStyleHolder,
    val meta: TextStyleHolder,
    val caption: TextStyleHolder,
    val buttonSize: ButtonDimensSpec.ButtonSizeSpec,
    val buttonConfig: ButtonConfig,
    val contentPadding: PaddingValues,
    val iconSize: Dp,
    val itemPadding: ListPadding,
    val minHeight: Dp,
    val spacing: Dp,
    val footer: TextStyleHolder,
    val border: ShapeBorderSpec,
)

/** An image card: its text, the image's ratio, the insets of the content and the corner radius. */
data class ImageCardStyles(val text: TextStyleHolder, val aspectRatio: AspectRatio, val insets: Insets, val cornerRadius: Dp) {
    data class Insets(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp)
}
