package app.theme2

/**
 * The colours of the new-updates pill, held by [ArticleTheme]. No caller reads a colour of it yet, so it holds none.
 */
class ColorTokens
