package app.config3

/**
 * Server environment a debug build talks to. [value] is what the settings page shows and stores
 * in its host option.
 */
enum class DebugEnvironment(val value: String) {
    SB("sb"),
    QA("qa"),
    PROD("prod"),
}
