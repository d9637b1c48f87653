package app.services

/**
 * The source of the user's entitlements (the services the user may watch).
 */
interface ServiceSourceProvider
