package app.theme2

/**
 * The colours of the empty feed state, held by [ArticleTheme]. No caller reads a colour of it yet, so it holds none.
 */
class EmptyFeedColorScheme
