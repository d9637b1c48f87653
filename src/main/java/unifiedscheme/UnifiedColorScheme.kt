package unifiedscheme

import androidx.compose.ui.graphics.Color

/**
 * The unified theme's colours. Its surface, background and accent are design tokens in "#RRGGBB"
 * (or "#AARRGGBB") form, which [UnifiedColorAdapter] turns into colours.
 */
object UnifiedColorScheme {
    val primary = Color(0xFF1A1A1A)
    val secondary = Color(0xFF5F6368)
    const val surface = "#FFFFFF"
    const val background = "#F5F5F5"
    const val accent = "#1A73E8"
}

/** The colour of a unified colour token ("#RRGGBB" or "#AARRGGBB"). */
fun UnifiedColorAdapter(token: String): Color = Color(android.graphics.Color.parseColor(token))
