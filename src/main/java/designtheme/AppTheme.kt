package designtheme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme.AppTheme
import theme.LocalAppTheme

/**
 * Draws [content] in the dark colours when [forceDarkTheme] is true, the light ones when false,
 * and the system's choice when null.
 */
@Composable
fun AppTheme(forceDarkTheme: Boolean?, content: @Composable () -> Unit) {
    val scheme = if (forceDarkTheme ?: isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()
    CompositionLocalProvider(LocalAppTheme provides LocalAppTheme.current.copy(colors = AppTheme.Colors.from(scheme))) {
        MaterialTheme(colorScheme = scheme, typography = MaterialTheme.typography, shapes = MaterialTheme.shapes, content = content)
    }
}
