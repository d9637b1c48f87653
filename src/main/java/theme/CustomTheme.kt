package theme

import androidx.compose.runtime.Composable

/**
 * A feed's own theme, applied around its content for the given theme variant.
 */
interface CustomTheme {
    @Composable
    fun wrapper(themeVariant: Any?, content: @Composable () -> Unit)
}
