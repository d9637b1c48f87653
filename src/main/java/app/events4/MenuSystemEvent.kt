package app.events4

import app.mvi.SystemEvent

/**
 * Posted each time an activity screen creates its options menu.
 */
data object MenuSystemEvent : SystemEvent
