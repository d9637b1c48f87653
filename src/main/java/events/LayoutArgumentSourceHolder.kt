package events

import android.content.Intent

/**
 * Posted on a layout screen's system-event bus when its host is handed a new [intent]; the screen
 * reloads for the layout arguments that the intent carries under "ARGUMENT_ID".
 */
data class LayoutArgumentSourceHolder(val intent: Intent)
