package entity.layout.view

import theme.AppTheme

/**
 * Gives the entity page's top bar other colours than the theme's [AppTheme.Palette], e.g. while the
 * page's download mode is on.
 */
fun interface TopBarColorsProvider {
    fun colorsFor(colors: AppTheme.Palette, isDownloadEnabled: Boolean): AppTheme.Palette
}
