package app.ui.material

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint

/**
 * Haze styles tinted from a container color.
 */
object HazeMaterials {

        /**
         * The tint alpha is picked by luminance: 0.5 or above counts as a light background. The
         * blur radius is fixed at 24 dp for every style.
         */
        private fun createStyle(
            backgroundColor: Color,
            lightAlpha: Float,
            darkAlpha: Float,
    ): HazeStyle {
        // Light backgrounds use the first alpha for the tint, dark ones the second
        val tintColor = backgroundColor.copy(
            alpha = if (backgroundColor.luminance() >= 0.5f) lightAlpha else darkAlpha,
        )
        return HazeStyle(
            backgroundColor = backgroundColor,
            tint = HazeTint(tintColor),
            blurRadius = 24.dp,
        )
    }
    /**
     * Composable only because the default reads MaterialTheme; tint alpha is 0.73 on light
     * backgrounds and 0.8 on dark ones.
     */
    @Composable
    fun regular(
        backgroundColor: Color = MaterialTheme.colorScheme.surface,
    ) = createStyle(backgroundColor, 0.73f, 0.8f)
}
