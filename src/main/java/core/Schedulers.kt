package core

/**
 * The schedulers that the service component's work runs on (ComponentScope.getSchedulers).
 */
interface Schedulers
