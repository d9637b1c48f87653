package app.cards2

/**
 * A card's state badge: its [text] and the state [type] that picks its look.
 */
data class StateBadge(
    val text: String = "",
    val type: StateBadgeType = StateBadgeType.NONE,
) {
    val state: StateBadgeType get() = type
}
