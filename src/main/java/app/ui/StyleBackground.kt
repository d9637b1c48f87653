package app.ui

import androidx.compose.ui.geometry.Offset
import app.style.ColorStop

/**
 * What is drawn behind a view: nothing, one colour, or a linear or radial gradient.
 */
sealed interface StyleBackground {

    object NoFill : StyleBackground

    data class SolidColor2(val color: ColorStop) : StyleBackground

    /** [angle] in degrees: 0 runs left to right, 90 top to bottom. */
    data class GradientFill(
        val angle: Double,
        val colors: List<ColorStop>,
    ) : StyleBackground

    /**
     * [center] and both radii are fractions of the box; [stops] count only when there is one per
     * colour.
     */
    data class RadialFill(
        val colors: List<ColorStop>,
        val stops: List<Float>? = null,
        val center: Offset = Offset(0.5f, 0.5f),
        val radiusX: Float = 0.5f,
        val radiusY: Float = 0.5f,
    ) : StyleBackground
}
