package app.reporting

/**
 * An event posted on the courier that carries an error for the error reporters: what went wrong
 * ([message]) and the error itself ([throwable]).
 */
interface EventData {
    val message: String?
    val throwable: Throwable?
}
