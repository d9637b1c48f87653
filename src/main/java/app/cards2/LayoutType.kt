package app.cards2

/**
 * How a card or card group is drawn, from its attributes' "layout" ("immersive", "inline",
 * "grid", "stacked"); a feed's card catalog picks the card's renderer by it.
 */
enum class LayoutType {
    IMMERSIVE,
    INLINE,
    GRID,
    STACKED,
}
