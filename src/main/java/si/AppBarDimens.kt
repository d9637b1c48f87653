package si

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes of an entity page's app bar: its [height] on phones and [tabletHeight] on tablets (in
 * dp, as floats), the [horizontalPadding] around its buttons and the [buttonSize] of their circles.
 */
data class AppBarDimens(
    val height: Float = 64f,
    val tabletHeight: Float = 80f,
    val horizontalPadding: Dp = 8.dp,
    val buttonSize: Dp = 40.dp,
)
