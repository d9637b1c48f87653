package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import colors.DualColor
import style.PrismGradient

/**
 * The app's theme, handed to the screens by their components: its [colors], its [dualColors]
 * (colours in a dark and a bright shade) and the [buttonColors] that [ButtonTheme] gives
 * out. Feed modules copy it to apply a screen's palette; a screen sets it for its content with
 * [ProvideTheme].
 */
data class ApplicationTheme(
    val colors: ApplicationColors,
    val dualColors: DualColors,
    val buttonColors: ButtonColors,
)

data class ApplicationColors(
    val gradient: PrismGradient,
)

data class DualColors(
    val platform: DualColor,
)

/**
 * Sets this theme for [content]: what [ButtonTheme] reads there comes from this theme.
 */
@Composable
fun ApplicationTheme.ProvideTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalButtonColors provides buttonColors,
        content = content,
    )
}
