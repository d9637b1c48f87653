package app.events4

import app.mvi.SystemEvent

/**
 * Posted when the action bar's home (up) item of an activity screen is selected.
 */
data object HomeSystemEvent : SystemEvent
