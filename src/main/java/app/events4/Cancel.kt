package app.events4

import app.mvi.SystemEvent

/**
 * Posted when a dialog or bottom sheet screen is cancelled (back press or touch outside).
 */
data object Cancel : SystemEvent
