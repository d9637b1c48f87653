package app.telemetry.context

/**
 * The context that a courier adds to each event it sends ([courier.CourierBundle] with the
 * builder's `build`): the parts a screen or player put in it, e.g. a reference to the content
 * that plays. The builder is read again for each event, so the context holds what was added
 * up to the moment the event is sent.
 */
class TelemetryContext private constructor(val parts: List<Any>) {

    /** The first part of type [T], if any. */
    inline fun <reified T> find(): T? = parts.firstOrNull { it is T } as T?

    override fun toString(): String = "TelemetryContext$parts"

    class Builder {
        private val parts = mutableListOf<Any>()

        fun add(part: Any): Builder = apply { parts += part }

        fun build(): TelemetryContext = TelemetryContext(parts.toList())
    }
}
