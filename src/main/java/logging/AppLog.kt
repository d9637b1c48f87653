package logging

/**
 * The app's log, for code that logs errors without a logger handed to it:
 * `AppLog.instance().error(e, "...")`.
 */
class AppLog private constructor() {

    fun error(error: Throwable, message: String) {
        Logging.logger().logException(error, message)
    }

    companion object {
        private val instance = AppLog()

        @JvmStatic
        fun instance(): AppLog = instance
    }
}
