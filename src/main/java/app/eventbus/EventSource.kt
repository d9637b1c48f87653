package app.eventbus

/**
 * An event of the user's session (its start, sign-in, sign-out) that the app's couriers send to
 * telemetry; the handlers read who the user is from the event's context chain.
 */
interface EventSource
