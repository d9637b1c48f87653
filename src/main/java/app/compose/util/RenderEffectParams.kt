/*
 * Inputs for building a blur render effect, grouped as one value.
 */
package app.compose.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Dp

/**
 * Data-class equality compares every field, including the tints list and the mask brush.
 */
internal data class RenderEffectParams(
    val blurRadius: Dp,
    val noiseFactor: Float,
    val scale: Float,
    val contentSize: Size,
    val contentOffset: Offset,
    val tints: List<Any?>,
    val tintAlphaModulate: Float,
    val mask: Brush?,
    val progressive: ViewRef?,
    val blurTileMode: TileMode,
)
