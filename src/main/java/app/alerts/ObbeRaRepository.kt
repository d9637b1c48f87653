package app.alerts

/**
 * The home alerts (ObbeRa) the app shows for a notification mode, as the alert-permission screen
 * loads them.
 */
interface ObbeRaRepository
