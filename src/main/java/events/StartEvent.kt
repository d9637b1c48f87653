package events

/**
 * Telemetry event: the app has started normally (no deep link), sent once the boot sequence has
 * completed and the start destination is chosen.
 */
object StartEvent
