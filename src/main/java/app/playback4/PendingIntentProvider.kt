package app.playback4

import android.app.PendingIntent

/** Builds the intent that a playback notification opens: the full-screen player for one media item. */
interface PendingIntentProvider {
    fun createPendingIntent(mediaId: String, type: String, params: Map<String, Any?>, index: Int): PendingIntent
}
