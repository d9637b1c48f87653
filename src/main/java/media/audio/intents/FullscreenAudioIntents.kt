package media.audio.intents

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import params.MediaParams

fun createIntent(
    context: Context,
    mediaId: String,
    mediaType: String,
    mediaParams: Map<*, *>?
): Intent {
    // The audio player screen is named by its class name, as the manifest names it.
    val intent = Intent().setClassName(context, "com.evtetec.media.audio.fullscreen.FullscreenAudioPlayerActivity").apply {
        putExtra("argument_media_id", mediaId)
        putExtra("argument_media_type", mediaType)
        putExtra("argument_media_params", mediaParams?.encode())
        // SINGLE_TOP reuses the player activity when it is already on top.
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
    return intent
}

fun createPendingIntent(
    context: Context,
    mediaId: String,
    mediaType: String,
    params: Map<String, Any>,
    requestCode: Int
): PendingIntent {
    // Every parameter value is passed on as its string form.
    val stringParams = params.mapValues { it.value.toString() }
    // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent. Different requestCodes
    // keep pending intents separate.
    return PendingIntent.getActivity(
        context,
        requestCode,
        createIntent(context, mediaId, mediaType, stringParams),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

private fun Map<*, *>.encode() = MediaParams.encode(this)
