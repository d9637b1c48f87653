/*
 * Static helpers for the player. One turns VideoPlayerParams into the PlayerParams map, and the
 * other turns an AspectRatio into a width-to-height float.
 */
package video.compose.binder

import java.util.HashMap
import audio.AudioFocusMode
import app.content.AspectRatio
import params.VideoPlayerParams
import tracking.PlayerParams
import playback.PlaybackTrigger

object PlayerParamsUtils {

    @JvmStatic
    fun buildPlayerParams(videoPlayerParams: VideoPlayerParams): HashMap<String, Any> {
        val isInitMute = videoPlayerParams.isMuted
        // The autostart argument is true only for the AUTOSTART trigger. The audio focus mode is
        // the same on every call; mute, autoplay and content id come straight from the params.
        return PlayerParams.buildParams(
            videoPlayerParams.trigger == PlaybackTrigger.AUTOSTART,
            isInitMute,
            AudioFocusMode.AUDIO_FOCUS_ONLY_WHEN_NOT_MUTED,
            videoPlayerParams.isAutoplayEnabled,
            videoPlayerParams.contentId
        )
    }

    @JvmStatic
    fun aspectRatioOf(aspectRatio: AspectRatio?): Float {
        // Falls back to 16:9 when no explicit ratio is known
        val defaultRatio = 16f / 9f
        // Crop divides as floats, so width 4 and height 3 give about 1.333. A height of 0 gives
        // Infinity, or NaN if the width is also 0.
        return when (aspectRatio) {
            is AspectRatio.Crop -> aspectRatio.width.toFloat() / aspectRatio.height
            else -> defaultRatio
        }
    }
}
