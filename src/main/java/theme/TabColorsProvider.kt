package theme

import tabstyle.TabColors

/**
 * Adjusts a tab row's [TabColors] to the theme in use (dark or light).
 */
interface TabColorsProvider {
    fun adjust(colors: TabColors, isDarkTheme: Boolean): TabColors
}
