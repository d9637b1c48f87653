package logging

/**
 * The app's logger at a chosen level, for code that logs without a logger handed to it:
 * `LoggerHolder.warn().log("...")`.
 */
object LoggerHolder {

    fun warn(): Level = Level.WARN

    fun error(): Level = Level.ERROR

    enum class Level {
        WARN,
        ERROR,
        ;

        /**
         * Warnings go out as debug messages; errors reach every sink as errors.
         */
        fun log(message: String) {
            when (this) {
                WARN -> Logging.logger().debug(message)
                ERROR -> Logging.logger().logException(IllegalStateException(message), message)
            }
        }
    }
}
