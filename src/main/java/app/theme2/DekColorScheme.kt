package app.theme2

/**
 * The colours of an article's dek (its summary line), held by [ArticleTheme]. No caller reads a colour of it yet, so it holds none.
 */
class DekColorScheme
