package app.events4

import io.reactivex.Observable
import app.mvi.SystemEvent

class EventPublisher : EventSource {
    private val bus = EventBus()

    override fun observe(clazz: Class<*>): Observable<*> = bus.observe(clazz)

    /**
     * Takes only SystemEvent, so this bus carries nothing else.
     */
    fun post(t: SystemEvent) = bus.post(t)
}
