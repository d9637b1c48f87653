package components

/**
 * Where a tab lies in its row (left edge, width, width of its content): Material's tab position,
 * so the tab row defaults' indicator offset reads it.
 */
typealias TabPosition = androidx.compose.material3.TabPosition
