package themeappearance

import appearance.AppearanceProvider

/** The appearance that the unified-theme flag, read once when the theme module provides it, chooses. */
class DefaultAppearanceProvider(override val unifiedThemeEnabled: Boolean) : AppearanceProvider
