package app.home

/**
 * Which of its tails the popup above the bottom navigation shows: the one at its start, at its
 * center or at its end.
 */
internal enum class TailSide {
    LEFT,
    CENTER,
    RIGHT
}
