package logging

import app.logging.Logger

/**
 * Where code that has no logger handed to it gets the app's logger.
 */
object Logging {

    fun logger(): Logger = Logger.current()
}
