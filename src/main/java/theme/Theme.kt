package theme

/**
 * The layout theme that the layout modules hand to a layout's view (ViewDependencies.theme, which
 * the view takes as its layout theme): the same type as layout.Theme.
 */
typealias Theme = layout.Theme
