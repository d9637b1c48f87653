/*
 * Accepts report calls and discards them, giving a Reporter that produces no output at all.
 */
package app.logging

class NoOpLogger : Reporter {

    override fun report(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any>,
        tags: Set<String>,
        timestamp: Long?
    ) {
    }
}
