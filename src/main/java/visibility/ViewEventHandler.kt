package visibility

/**
 * Receives the visibility events of the components a feed shows.
 */
interface ViewEventHandler
