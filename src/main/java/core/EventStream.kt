package core

/**
 * The service component's stream of application events (ComponentScope.getEventStream).
 */
interface EventStream
