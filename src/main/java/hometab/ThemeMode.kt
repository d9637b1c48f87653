package hometab

/**
 * Whether a home tab shows in the dark or the light style, or in the system's.
 */
enum class ThemeMode {
    DARK,
    LIGHT,
    FOLLOW_SYSTEM_SETTINGS
}
