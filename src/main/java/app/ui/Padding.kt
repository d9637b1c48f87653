package app.ui

/**
 * Padding on each side, in dp.
 */
data class Padding(
    val start: Float = 0f,
    val top: Float = 0f,
    val end: Float = 0f,
    val bottom: Float = 0f,
)
