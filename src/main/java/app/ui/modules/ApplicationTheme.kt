package app.ui.modules

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The five colours an application theme is made from; [accent] is Material's tertiary colour. */
data class ThemeColors(
    val primary: Color,
    val secondary: Color,
    val surface: Color,
    val background: Color,
    val accent: Color,
)

/**
 * Draws [content] in the Material theme made of [themeColors], in its dark form when
 * [useSystemDarkTheme] says so (null: as the system's dark mode is set).
 */
@Composable
fun ApplicationTheme(themeColors: ThemeColors, useSystemDarkTheme: Boolean?, content: @Composable () -> Unit) {
    val dark = useSystemDarkTheme ?: isSystemInDarkTheme()
    val colorScheme = with(themeColors) {
        if (dark) darkColorScheme(primary = primary, secondary = secondary, tertiary = accent, surface = surface, background = background)
        else lightColorScheme(primary = primary, secondary = secondary, tertiary = accent, surface = surface, background = background)
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
