/*
 * Carries an activity's request code, result code and optional returned Intent as a SystemEvent.
 */
package app.events4

import android.content.Intent
import app.mvi.SystemEvent

data class ActivityResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
) : SystemEvent
