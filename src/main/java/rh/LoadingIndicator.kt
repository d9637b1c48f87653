package rh

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A spinning ring of [size]: the arc in [primaryColor] turns over a track in [secondaryColor].
 */
@Composable
fun LoadingIndicator(
    size: Dp,
    strokeWidth: Dp,
    primaryColor: Color,
    secondaryColor: Color,
    modifier: Modifier = Modifier,
) {
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = primaryColor,
        strokeWidth = strokeWidth,
        trackColor = secondaryColor,
    )
}
