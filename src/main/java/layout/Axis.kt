package layout

/**
 * Direction in which a stack lays out its children: a column, a row, or on top of each other.
 */
enum class Axis {
    VERTICAL,
    HORIZONTAL,
    OVERLAY,
}
