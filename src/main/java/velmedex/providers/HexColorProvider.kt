/*
 * Resolves a Color2 for the current theme, using darkHex in dark mode with lightHex as fallback,
 * and returns Transparent when parseColor fails.
 */
package velmedex.providers

import android.graphics.Color as AndroidColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.content.Color2
import app.theme2.banner

val Color2.color: Color
    @Composable
    get() {
        val colorHex = if (banner.darkThemeLocal.current) {
            darkHex ?: lightHex
        } else {
            lightHex
        }
        val colorInt = colorHex.runCatching(AndroidColor::parseColor)
            .getOrNull() ?: return Color.Transparent

        return Color(colorInt)
    }
