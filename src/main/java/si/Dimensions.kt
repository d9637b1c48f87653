package si

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes of an entity page's tab row: the space between two tabs ([tabSpacing]) and the band
 * drawn under the row ([tabBottomPadding]; none when zero).
 */
data class Dimensions(
    val tabSpacing: Dp = 16.dp,
    val tabBottomPadding: Dp = 0.dp,
)
