package errors

/** How bad a player error is: a warning playback gets over, or a failure that stops it. */
enum class ErrorSeverity {
    WARNING,
    FAILURE,
}
