package app.theme2

/**
 * The colours of inline cards, held by [ArticleTheme]. No caller reads a colour of it yet, so it holds none.
 */
class InlineColorScheme
