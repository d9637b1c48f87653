package app.theme2

/**
 * The colours of article body text, held by [ArticleTheme]. No caller reads a colour of it yet, so it holds none.
 */
class BodyColorScheme
