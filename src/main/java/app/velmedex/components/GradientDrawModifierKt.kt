/*
 * Draws a vertical gradient over the full bounds, on top of the modified content.
 */
package app.velmedex.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun Modifier.gradientModifier(gradientColors: List<Color>) :Modifier {
    return this.gradientDrawModifier(gradientColors)
}

private fun Modifier.gradientDrawModifier(gradientColors: List<Color>): Modifier {
    return this.drawWithCache {
        // Created inside drawWithCache, so the same brush is reused across draws until the size or
        // a state it read changes.
        val brush = Brush.verticalGradient(colors = gradientColors)

        // Draw the content first, then the gradient over it
        onDrawWithContent {
            drawContent()
            drawRect(brush)
        }
    }
}
