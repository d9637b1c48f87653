/*
 * Holds the logs setup, an optional custom endpoint URL and an event mapper, made through a
 * mutable Builder whose defaults are null and a no-op mapper.
 */
package app.logs

import mapper.EventMapper
import mapper.NoOpEventMapper

data class LogsConfiguration(
    val customEndpointUrl: String?,
    val eventMapper: EventMapper<Any>
) {
    @Suppress("UNCHECKED_CAST")
    class Builder {
        var customEndpointUrl: String? = null
        /**
         * The unchecked cast lets the no-op mapper fill the EventMapper<Any> slot.
         */
        var eventMapper: EventMapper<Any> = NoOpEventMapper() as EventMapper<Any>

        fun build(): LogsConfiguration = LogsConfiguration(customEndpointUrl, eventMapper)
    }
}
