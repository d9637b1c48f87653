package theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Color scheme used for weather components.
 *
 * @property title The color of the title text.
 * @property backgroundPlaceholderBrush For applying a base sheen effect to an object.
 * @property overlayBackground The overlay color.
 * @property location The text color of the location.
 * @property changeLocation The text color of the change location link.
 * @property weatherContentText The text color for weather content text.
 * @property forecastBackground The background color of a forecast element.
 * @property errorMessage The color of error messages.
 */
data class AbcWeatherComponentUnifiedColorScheme(
    val title: Color,
    val backgroundPlaceholderBrush: Brush,
    val overlayBackground: Color,
    val location: Color,
    val changeLocation: Color,
    val weatherContentText: Color,
    val forecastBackground: Color,
    val errorMessage: Color,
)
