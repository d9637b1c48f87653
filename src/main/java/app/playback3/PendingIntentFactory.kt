package app.playback3

import android.app.PendingIntent
import android.content.Context
import app.playback4.PendingIntentProvider
import media.audio.intents.createPendingIntent as createAudioPendingIntent

/**
 * Passes every argument to the full-screen audio intents, adding only this factory's context (the
 * parameter values in their string form, as the intent carries them).
 */
class PendingIntentFactory(private val context: Context) : PendingIntentProvider {
    override fun createPendingIntent(mediaId: String, type: String, params: Map<String, Any?>, index: Int): PendingIntent {
        return createAudioPendingIntent(context, mediaId, type, params.mapValues { it.value.toString() }, index)
    }
}
