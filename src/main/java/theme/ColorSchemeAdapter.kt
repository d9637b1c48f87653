package theme

import colorscheme.ColorScheme
import colorscheme.ContainerScheme

/** Adapts a node's colour schemes to the theme, for a node drawn inverted or not. */
interface ColorSchemeAdapter {
    fun applyColorScheme(baseColorScheme: ColorScheme, isInverted: Boolean): ColorScheme

    fun applyContainerScheme(baseColorScheme: ContainerScheme, isInverted: Boolean): ContainerScheme
}
