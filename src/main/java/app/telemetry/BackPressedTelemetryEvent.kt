package app.telemetry

/** Sent on the courier when the user presses back on the extended player, before it closes. */
data object BackPressedTelemetryEvent
