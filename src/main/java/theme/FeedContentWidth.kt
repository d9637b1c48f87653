package theme

import androidx.annotation.DrawableRes
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import navigation.NavigationAction

/** The inset on each side of a feed whose content width is capped (0 when it is not). */
val LocalContentWidth = compositionLocalOf { 0.dp }

/** The cap on a feed's content width (unspecified when it has none). */
val LocalHorizontalPadding = compositionLocalOf { Dp.Unspecified }

/**
 * When [enabled], lays the element out across the inset ([LocalContentWidth]) on both sides, so it
 * spans the whole screen width of a feed whose content width is capped.
 */
fun Modifier.fullBleed(enabled: Boolean): Modifier = composed {
    val inset = LocalContentWidth.current
    if (!enabled || inset <= 0.dp) {
        this
    } else {
        layout { measurable, constraints ->
            val extra = inset.roundToPx() * 2
            val maxWidth = if (constraints.hasBoundedWidth) constraints.maxWidth + extra else constraints.maxWidth
            val placeable = measurable.measure(constraints.copy(minWidth = constraints.minWidth + extra, maxWidth = maxWidth))
            layout(constraints.constrainWidth(placeable.width - extra), placeable.height) {
                placeable.place(-extra / 2, 0)
            }
        }
    }
}

/**
 * What the toast that confirms a save or a subscription offers: the [action] that opens where the
 * saved item can be found, or none.
 */
class PersonalizationToastProvider(val action: Action? = null) {

    /** The toast's button: its [label] and [icon], and the [destination] a tap opens. */
    data class Action(val label: String, @DrawableRes val icon: Int? = null, val destination: NavigationAction)
}
