package spacing

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import coil3.size.Dimension
import kotlin.math.roundToInt

/**
 * This layout size as an image request size: an unspecified size asks for the original, an
 * infinite side is left undefined, and a size under half a pixel on either side is not known yet (null).
 */
fun Size.toSizeOrNull(): coil3.size.Size? = when {
    isUnspecified -> coil3.size.Size.ORIGINAL
    width >= 0.5f && height >= 0.5f -> coil3.size.Size(
        if (width.isFinite()) Dimension(width.roundToInt()) else Dimension.Undefined,
        if (height.isFinite()) Dimension(height.roundToInt()) else Dimension.Undefined,
    )
    else -> null
}
