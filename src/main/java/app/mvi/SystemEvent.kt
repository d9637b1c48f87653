package app.mvi

/**
 * Marker for events the Android host posts on the screen's system event relay: activity and
 * permission results, menu and up presses, dialog cancels, picture-in-picture changes.
 */
interface SystemEvent
