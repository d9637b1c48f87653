package app.clock

/** The clock that the app reads the current time from. */
open class ClockProvider
