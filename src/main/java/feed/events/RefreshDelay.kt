package feed.events

/**
 * Sent on the layout's courier when a feed's list has been drawn for the first time (the list
 * factory wrapper's one "fully displayed" call), so the time a feed takes to show can be measured.
 */
class RefreshDelay
