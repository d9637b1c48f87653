package app.theme2

import androidx.compose.ui.graphics.Color
import background.PageBackground

/**
 * The themes a component feed is drawn with: the primary and secondary styles of its components,
 * the feed's and the article's page themes (with the theme used where a screen names none), and
 * the component container. Feed modules copy it to apply a screen's palette.
 */
data class ThemeConfiguration(
    val primaryStyle: Style,
    val secondaryStyle: Style,
    val feedTheme: FeedTheme,
    val articleTheme: ArticleTheme,
    val defaultTheme: ArticleTheme = articleTheme,
    val components: Components,
) {
    /**
     * A component style: its [colors], the [accentColor] of its highlights and the
     * [themeBackgroundColor] behind the components drawn in it.
     */
    data class Style(
        val colors: Colors,
        val accentColor: Color,
        val themeBackgroundColor: Color,
    )

    data class Colors(
        val primary: Color,
    )

    data class FeedTheme(
        val pageBackground: PageBackground,
    )

    data class Components(
        val container: Container,
    )

    data class Container(
        val background: Color,
    )
}
