package skincolors

import androidx.compose.ui.graphics.Color

/** The colours of the player skins: light controls on a dark surface. */
object SkinColorScheme {
    val primary = Color(0xFFFFFFFF)
    val secondary = Color(0xFFB3B3B3)
    val surface = Color(0xFF1E1E1E)
    val background = Color(0xFF000000)
    val accent = Color(0xFF00897B)
}
