package screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp

/**
 * The width, in pixels, of the list item being composed, as its decorator measured it (0 until
 * the item's first layout).
 */
val LocalContainerWidth = compositionLocalOf { 0f }

// A guess: the widest the page content grows on a large screen (Material's expanded-width
// breakpoint); beyond it the page padding grows to keep the content centred.
private val MaxContentWidth = 840.dp

/**
 * The horizontal page padding on a screen [screenWidth] pixels wide: [threshold], or on a screen
 * wider than the content may grow, the padding that centres the content.
 */
@Composable
fun adaptivePadding(threshold: Dp, screenWidth: Float): Dp {
    val width = with(LocalDensity.current) { screenWidth.toDp() }
    return maxOf(threshold, (width - MaxContentWidth) / 2)
}

/**
 * Lets the element span the whole screen width, past the horizontal padding of the list it sits
 * in, centred on the place the list gives it.
 */
fun Modifier.edgeToEdge(): Modifier = composed {
    val screenWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
    layout { measurable, constraints ->
        val width = maxOf(screenWidth, constraints.minWidth)
        val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
        val layoutWidth = constraints.constrainWidth(width)
        layout(layoutWidth, placeable.height) {
            placeable.place((layoutWidth - width) / 2, 0)
        }
    }
}
