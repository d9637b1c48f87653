package app.prinotia.injection

import theme.PrismColorPalette
import app.theme2.ThemeConfiguration

/**
 * Module that provides theme configuration for prinotia.
 */
class ThemeConfigurationModule {

    // Rebuilds the theme with the page background color taken from the palette.
    fun createThemeConfiguration(
        themeConfiguration: ThemeConfiguration,
        prismColorPalette: PrismColorPalette
    ): ThemeConfiguration {
        // The nested copies replace only pageBackground.color. Every other theme and feed-theme
        // field keeps its incoming value.
        return themeConfiguration.copy(
            feedTheme = themeConfiguration.feedTheme.copy(
                pageBackground = themeConfiguration.feedTheme.pageBackground.copy(
                    color = prismColorPalette.backgroundColor
                )
            )
        )
    }
}
