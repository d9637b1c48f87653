package app.owner

/**
 * Watches the lifecycle owner that the application's services are bound to.
 */
interface OwnerWatcher
