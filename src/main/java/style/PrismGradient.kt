package style

import androidx.compose.ui.graphics.Color

/**
 * A gradient from [startColor] to [endColor].
 */
data class PrismGradient(
    val startColor: Color,
    val endColor: Color,
)
