/*
 * Forwards each report call, with all its arguments unchanged, to every handler in constructor
 * order; with no handlers it does nothing.
 */
package app.logging

class FanOutLogger(private vararg val handlers: Reporter) : Reporter {

    override fun report(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any>,
        tags: Set<String>,
        timestamp: Long?
    ) {
        for (reporter in handlers) {
            reporter.report(level, message, throwable, attributes, tags, timestamp)
        }
    }
}
