package event

/**
 * Sent on a screen's courier when its content failed to load, after the NetworkEvent that carries
 * the error.
 */
object Event
