package app.monitoring

/** The level a captured exception is reported at. */
enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL,
}
