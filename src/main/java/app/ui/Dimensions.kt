package app.ui

import androidx.compose.ui.unit.Dp

/**
 * A size range: [min] to [max], and an [intrinsicSize] used as the exact size when set.
 */
data class Dimensions(
    val min: Dp = Dp.Unspecified,
    val max: Dp = Dp.Unspecified,
    val intrinsicSize: Dp? = null,
)
