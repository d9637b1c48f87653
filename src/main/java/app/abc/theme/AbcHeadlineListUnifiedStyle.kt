/*
 * Bundles a header text style, a headline shape and two paddings into one immutable Style value.
 */
package app.abc.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import app.style.Style
import designsystem.TextStyleHolder

data class AbcHeadlineListUnifiedStyle(
    val header: TextStyleHolder,
    val headlineShape: Shape,
    val padding: PaddingValues,
    val externalPadding: PaddingValues,
): Style
