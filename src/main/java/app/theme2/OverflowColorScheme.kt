package app.theme2

/**
 * The colours of the overflow button, held by [ArticleTheme]. No caller reads a colour of it yet, so it holds none.
 */
class OverflowColorScheme
