package telx

import events.EventHandlerRegistration

/**
 * The handler registry of the telemetry root: the registrations that decide which events reach
 * which receivers and what is done with them there.
 */
interface TelxSettings {

    fun addAll(registrations: Collection<EventHandlerRegistration>)
}
