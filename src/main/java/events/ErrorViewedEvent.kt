package events

/** Sent on the courier each time a layout's error view is shown. */
data object ErrorViewedEvent
