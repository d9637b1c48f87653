package ri

import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import bi.ColorScheme
import si.AppBarDimens

/**
 * The sizes and colours of an entity page's app bar, read while it composes. Outside a provider the
 * app bar gets Material 3's baseline light colours and the default sizes.
 */
object AppTheme {
    val dimens: Dimens
        @Composable
        @ReadOnlyComposable
        get() = LocalAppBarDimens.current

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppBarColors.current

    data class Dimens(val appBarDimens: AppBarDimens = AppBarDimens())

    data class Colors(val appBar: AppBarColors = AppBarColors())

    /** The colours of the app bar's round [button]s and of its [progress] indicator. */
    data class AppBarColors(
        val button: ColorScheme = ColorScheme(baseline.surface, baseline.onSurface),
        val progress: ProgressColors = ProgressColors(baseline.primary, baseline.surfaceVariant),
    )

    data class ProgressColors(val primary: Color, val secondary: Color)
}

private val baseline = lightColorScheme()

val LocalAppBarDimens = staticCompositionLocalOf { AppTheme.Dimens() }

val LocalAppBarColors = staticCompositionLocalOf { AppTheme.Colors() }
