package app.events4

import app.mvi.SystemEvent

/**
 * Posted when the toolbar's up button of a fragment screen is pressed.
 */
data object NavigateUp : SystemEvent
