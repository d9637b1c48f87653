package app.monitoring

/**
 * Watches the device's network connection for the application.
 */
interface NetworkMonitor
