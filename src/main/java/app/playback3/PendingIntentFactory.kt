package app.playback3

import android.app.PendingIntent
import android.content.Context
import app.playback4.PendingIntentProvider
import media.audio.intents.FullscreenAudioIntents

/**
 * Passes every argument unchanged to FullscreenAudioIntents, adding only this factory's context.
 */
class PendingIntentFactory(private val context: Context) : PendingIntentProvider {
    override fun createPendingIntent(mediaId: String, type: String, params: Map<String, Any?>, index: Int): PendingIntent {
        return FullscreenAudioIntents.createPendingIntent(context, mediaId, type, params, index)
    }
}
