package common

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The user's theme settings as the screens read them while they compose: whether the dark theme is
 * on ([isDarkTheme]).
 */
class ThemeSettings(val isDarkTheme: State<Boolean>)

/** The [ThemeSettings] of the composition; the light theme where none is provided. */
val LocalThemeSettings = staticCompositionLocalOf { ThemeSettings(mutableStateOf(false)) }
