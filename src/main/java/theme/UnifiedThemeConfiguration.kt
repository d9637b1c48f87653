package theme

/** The unified theme's card stacks (colours and text styles) under the name the unified catalog uses. */
typealias UnifiedThemeConfiguration = app.ui.modules.ThemeConfiguration
