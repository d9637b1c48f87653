package app.home

import androidx.compose.runtime.Composable

/**
 * Gives the home screen's Compose view ([HomeComposeView]) its style for the selected tab's theme.
 */
interface HomeStyleProvider {
    @Composable
    fun provideHomeComposeViewStyle(isDarkTheme: Boolean): HomeComposeViewStyle
}
