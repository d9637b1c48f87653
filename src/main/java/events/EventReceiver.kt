package events

/**
 * Marker for the endpoints that telemetry events end up at (analytics, crash reporting, logging).
 * A receiver does nothing by itself: the [EventHandlerRegistration]s whose receiver class it
 * matches decide which events reach it and what is done with them.
 */
interface EventReceiver
