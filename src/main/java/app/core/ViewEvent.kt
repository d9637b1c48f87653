package app.core

/**
 * An event that a screen's view sends on the courier to change what the screen shows (a view
 * option applied from a menu, for one).
 */
interface ViewEvent
