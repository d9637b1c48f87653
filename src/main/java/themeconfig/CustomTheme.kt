package themeconfig

import androidx.compose.runtime.Composable

/**
 * A theme put around a screen's content, in its dark form when [Content]'s useSystemDarkTheme
 * says so (null: as the system is set). It is the feed's [theme.CustomTheme] too: the theme
 * variant it is given there is that flag.
 */
fun interface CustomTheme : theme.CustomTheme {
    @Composable
    fun Content(useSystemDarkTheme: Boolean?, content: @Composable () -> Unit)

    @Composable
    override fun wrapper(themeVariant: Any?, content: @Composable () -> Unit) =
        Content(themeVariant as? Boolean, content)
}
