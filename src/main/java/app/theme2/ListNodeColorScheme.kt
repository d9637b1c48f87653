package app.theme2

/**
 * The colours of list nodes, held by [ArticleTheme]. No caller reads a colour of it yet, so it holds none.
 */
class ListNodeColorScheme
