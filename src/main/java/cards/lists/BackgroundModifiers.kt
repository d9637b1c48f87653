/*
 * Builds Compose modifiers that draw a page background clipped to a shape: a solid color first,
 * then an optional centered image resource, then an optional brush. The plain background entry
 * wraps the composable builder in composed, because painterResource needs a composition.
 */
package cards.lists

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.res.painterResource
import background.PageBackground
import util.thenIfNotNull

fun Modifier.background(background: PageBackground, shape: Shape = RectangleShape) =
    composed {
        backgroundModifier(
            background = background,
            shape = shape
        )
    }

@Composable
fun Modifier.backgroundModifier(background: PageBackground, shape: Shape): Modifier {
    var modifier = clip(shape).background(background.color)
    if (background.imageRes != null) {
        modifier = modifier.paint(
            painter = painterResource(id = background.imageRes!!),
            alignment = Alignment.Center,
            contentScale = background.imageContentScale
        )
    }
    return modifier.thenIfNotNull(background.brush) {
        drawBrushBackground(it)
    }
}

fun Modifier.drawBrushBackground(brush: Brush): Modifier =
    drawWithContent {
        drawBrush(brush)
    }

/**
 * Fills the draw area with the brush before the content, so the brush covers the earlier color and
 * image layers but stays behind the children.
 */
private fun ContentDrawScope.drawBrush(brush: Brush) {
    drawRect(brush = brush)
    drawContent()
}
