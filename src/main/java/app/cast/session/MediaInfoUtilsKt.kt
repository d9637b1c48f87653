/*
 * Builds a partial copy of a MediaInfo, and sets a session's volume only when it differs.
 */
package app.cast.session

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastSession
import org.json.JSONObject

fun mediaInfoClone(info: MediaInfo) : MediaInfo {
    // Only content id, stream type, metadata and custom data are set; custom data keeps only those
    // of the four named keys that are present.
    return MediaInfo.Builder(info.contentId)
        .setStreamType(info.streamType)
        .apply {
            info.metadata?.let(::setMetadata)
            info.customData?.let { jsonObject ->
                setCustomData(JSONObject(jsonObject, arrayOf("authorizationPayload", "contentApi", "advertisingInfo", "config")))
            }
        }
        .build()
}

fun CastSession.ensureVolume(volume: Double) {
    // Only assign the volume when it actually differs from the current one.
    if (this.volume != volume) {
        this.volume = volume
    }
}
