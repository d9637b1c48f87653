package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import layout.LocalLayoutColors
import layout.Theme

/**
 * Applies the layout [theme] to [content]: the colours of its [variant] when the theme has that
 * variant, its own colours otherwise (and for a null variant).
 */
@Composable
fun ApplyTheme(theme: Theme, variant: Any?, content: @Composable () -> Unit) {
    val colors = variant?.let { theme.variants[it] } ?: theme.colors
    CompositionLocalProvider(LocalLayoutColors provides colors, content = content)
}
