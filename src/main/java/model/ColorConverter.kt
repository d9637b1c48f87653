package model

import androidx.compose.ui.graphics.Color
import app.style.ColorStop
import app.ui.common.ColorProvider

/**
 * Turns a style's [ColorStop] into the colour that is drawn.
 */
object ColorConverter {

    fun toColor(stop: ColorStop): Color =
        when (stop) {
            is ColorStop.ColorValue -> stop.color
        }

    /**
     * The colour of [stop] for a background drawn with [colorProvider]'s theme. Every stop holds
     * its own colour, so none needs a lookup in the provider.
     */
    @Suppress("UNUSED_PARAMETER")
    fun resolveColor(stop: ColorStop, colorProvider: ColorProvider): Color = toColor(stop)
}
