/*
 * Bundles the text styles, paddings and sizes for a list of timestamped entries into one immutable
 * Style value, which copy() can vary field by field.
 */
package app.abc.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.shape.ShapeDefaults
import app.style.CardBadges
import app.style.Style
import designsystem.TextStyleHolder

/**
 * thumbnailShape is the only field with a default, and ShapeDefaults is called again at each
 * construction that omits it.
 */
data class AbcBlogUnifiedStyle(
    val title: TextStyleHolder,
    val entriesPadding: PaddingValues,
    val entryTimestamp: TextStyleHolder,
    val entryContentSpacing: Dp,
    val entryDotSize: Dp,
    val entryLineSize: Dp,
    val entryTitle: TextStyleHolder,
    val entryTitlePadding: PaddingValues,
    val cardBadges: CardBadges,
    val metadata: TextStyleHolder,
    val thumbnailShape: Shape = ShapeDefaults.thumbnailShape(),
): Style
