package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import designsystem.TextStyleHolder

/**
 * The button colours of the [ApplicationTheme] that the composition sits in (set with
 * ProvideTheme).
 */
object ButtonTheme {
    val colors: ButtonColors
        @Composable
        @ReadOnlyComposable
        get() = LocalButtonColors.current

    /** The text style and shape of the filled buttons (Material 3's baseline unless a screen sets its own). */
    val styles: ButtonStyles
        @Composable
        @ReadOnlyComposable
        get() = LocalButtonStyles.current
}

data class ButtonColors(
    val progressIndicator: IndicatorColors,
    val button: FilledButtonColors = FilledButtonColors(),
)

/** A filled button's [text] and [background] colours (Material 3's baseline primary by default). */
data class FilledButtonColors(
    val text: IndicatorColors = IndicatorColors(lightColorScheme().onPrimary),
    val background: IndicatorColors = IndicatorColors(lightColorScheme().primary),
)

data class ButtonStyles(
    val button: ButtonStyle = ButtonStyle(),
)

/** A filled button's [text] style and [shape]. */
data class ButtonStyle(
    val text: TextStyleHolder = TextStyleHolder(style = Typography().labelLarge),
    val shape: Shape = RoundedCornerShape(16.dp),
)

data class IndicatorColors(
    val color: Color,
)

internal val LocalButtonColors = staticCompositionLocalOf<ButtonColors> {
    error("No button colors: wrap the content in ApplicationTheme.ProvideTheme { }")
}

internal val LocalButtonStyles = staticCompositionLocalOf { ButtonStyles() }
