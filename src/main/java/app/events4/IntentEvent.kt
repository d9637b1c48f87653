package app.events4

import android.content.Intent
import app.mvi.SystemEvent

/**
 * Posted when an activity screen that is already running receives a new intent.
 */
data class IntentEvent(val intent: Intent) : SystemEvent
