package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The button colours of the [ApplicationTheme] that the composition sits in (set with
 * ProvideTheme).
 */
object ButtonTheme {
    val colors: ButtonColors
        @Composable
        @ReadOnlyComposable
        get() = LocalButtonColors.current
}

data class ButtonColors(
    val progressIndicator: IndicatorColors,
)

data class IndicatorColors(
    val color: Color,
)

internal val LocalButtonColors = staticCompositionLocalOf<ButtonColors> {
    error("No button colors: wrap the content in ApplicationTheme.ProvideTheme { }")
}
