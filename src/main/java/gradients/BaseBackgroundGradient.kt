package gradients

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A background that runs from [startColor] at the top to [endColor] at the bottom. */
@Composable
fun BaseBackgroundGradient(modifier: Modifier = Modifier, startColor: Color, endColor: Color) {
    Box(modifier = modifier.background(Brush.verticalGradient(listOf(startColor, endColor))))
}
