package app.content

/**
 * How a section's list is shown: as a list or as a grid (a section's display option).
 */
enum class ThemeColorSpec {
    LIST,
    GRID,
}
