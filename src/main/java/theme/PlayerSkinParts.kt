package theme

/** The overflow button's colours: the article theme's scheme. */
typealias OverflowColorScheme = app.theme2.OverflowColorScheme

/** The theme's text styles, as the player skins take them. */
typealias TextStyles = designsystem.TextStyles

/** The theme's corner shapes (small, medium, large ...). */
typealias Shapes = androidx.compose.material3.Shapes

/** The colours of the sticky (docked) player. No skin reads a colour of it yet, so it holds none. */
class StickyColorScheme
