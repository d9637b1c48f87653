package feed.events

/**
 * Sent when a feed shows its error screen with the retry control.
 */
data object ErrorShownEvent
