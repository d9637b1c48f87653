package app.theme2

/**
 * The colours of the overflow menu, held by [ArticleTheme]. No caller reads a colour of it yet, so it holds none.
 */
class OverflowMenuColorScheme
