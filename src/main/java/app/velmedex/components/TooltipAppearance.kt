/*
 * Tooltip placement: centered at the top by default, with a centered caret and optional caret
 * padding.
 */
package app.velmedex.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment

data class TooltipAppearance(
    val alignment: Alignment = Alignment.TopCenter,
    val caretIconAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    val caretIconPadding: PaddingValues? = null,
)
