package app.events4

import app.mvi.SystemEvent

/**
 * Posted when the back button is pressed on an activity screen that handles back itself.
 */
data object BackEvent : SystemEvent
