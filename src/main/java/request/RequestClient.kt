package request

/**
 * The client that the service component sends its requests through (ComponentScope.getRequestClient).
 */
interface RequestClient
