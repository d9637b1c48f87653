package app.util

/**
 * Thrown by a stand-in that no call should reach.
 */
class UnexpectedCallException(message: String) : IllegalStateException(message)
