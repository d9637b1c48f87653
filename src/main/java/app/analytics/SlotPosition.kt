package app.analytics

/**
 * Where a component sits in a feed: its [row] and, inside that row, its [column].
 */
data class SlotPosition(
    val row: Int,
    val column: Int,
)
