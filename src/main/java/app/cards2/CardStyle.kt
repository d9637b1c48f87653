package app.cards2

import app.content.AspectRatio

/**
 * How a card is laid out in its list: the width of its column and its own frame ratio.
 */
data class CardStyle(
    val columnWidth: Float? = null,
    val aspectRatio: AspectRatio? = null,
)
