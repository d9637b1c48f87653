package ri

import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import si.Palette
import tabstyle.TabColors

/**
 * The colours of an entity page's tab row, read while it composes. Outside a provider the row gets
 * Material 3's baseline light colours.
 */
object EntityTheme {
    @Composable
    @ReadOnlyComposable
    fun current(): Values = LocalEntityTheme.current

    data class Values(val palette: Palette = defaultPalette)
}

private val baseline = lightColorScheme()

private val defaultPalette = Palette(
    tabBackground = baseline.surface,
    indicator = baseline.primary,
    divider = baseline.outlineVariant,
    tabColors = TabColors(
        background = baseline.surface,
        selectedContentColor = baseline.primary,
        unselectedContentColor = baseline.onSurfaceVariant,
        indicatorColor = baseline.primary,
        dividerColor = baseline.outlineVariant,
    ),
)

val LocalEntityTheme = staticCompositionLocalOf { EntityTheme.Values() }
