package core

/**
 * The service component's local storage (ComponentScope.getStorage).
 */
interface Storage
