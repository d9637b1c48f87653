package app.style

import androidx.compose.ui.graphics.Shape
import app.config.Modifier2

/** The shape a view is clipped and drawn to, one of a view style's decorations. */
sealed interface ShapeSpec : Modifier2 {
    sealed interface Spec : ShapeSpec {
        /** Corners rounded by [radius] dp. */
        data class Rounded(val radius: Float) : Spec
        object Rectangle : Spec
        /** A shape given by the theme. */
        data class Custom(val shape: Shape) : Spec
    }
}
