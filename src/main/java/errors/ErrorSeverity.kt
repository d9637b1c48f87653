package errors

/** How bad a player error is: a warning playback gets over, or a failure that stops it. */
enum class ErrorSeverity {
    WARNING,
    FAILURE;

    /** Whether an error of [severity] is at least this bad (a warning filter lets failures through too). */
    fun includes(severity: ErrorSeverity) = severity >= this
}
