package app.screen

/**
 * Marks a page holder whose page sends no screen view when its content loads.
 */
interface UntrackedScreen
