package app.theme2

/**
 * The colours of an article's date, held by [ArticleTheme]. No caller reads a colour of it yet, so it holds none.
 */
class DateColorScheme
