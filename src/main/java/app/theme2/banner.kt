package app.theme2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Theme locals that the card providers read while they build their configurations.
 */
@Suppress("ClassName")
object banner {
    /**
     * Whether the screen is drawn with the dark theme; a host that themes its content provides
     * it, and content drawn without one is light.
     */
    val darkThemeLocal: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
}
