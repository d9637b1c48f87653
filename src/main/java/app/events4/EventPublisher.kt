/*
 * Wraps a private EventBus so that only SystemEvent values can be posted, while observe can still
 * filter by any class.
 */
package app.events4

import io.reactivex.Observable
import app.mvi.SystemEvent

class EventPublisher : EventSource {
    private val bus = EventBus()

    override fun <T : Any> observe(clazz: Class<T>): Observable<T> = bus.observe(clazz)

    fun post(t: SystemEvent) = bus.post(t)
}
