package app.cards2

/**
 * A card's frame ratio on narrow (phone) screens and on wide screens.
 */
data class AspectRatio(
    val narrow: app.content.AspectRatio,
    val wide: app.content.AspectRatio,
)
