package localscheme

import androidx.compose.ui.graphics.Color

/** The app's own (local) colours, from its palette [theme.ColorTokens.Default]. */
object LocalColorScheme {
    val primary = Color(0xFF00897B)
    val secondary = Color(0xFF424242)
    val surface = Color(0xFFFFFFFF)
    val background = Color(0xFFFFFFFF)
    val accent = Color(0xFF00897B)
}
