package navigation

/**
 * Posted once the home screen's tabs have been loaded.
 */
data object TabsLoadedEvent
