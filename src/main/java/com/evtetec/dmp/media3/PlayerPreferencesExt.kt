package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.evtetec.dmp.MediaPreferencesInfo

/** Loops the current media item when [loop], else plays it once (the session's loopVideo). */
internal fun ExoPlayer.setLoopVideo(loop: Boolean) {
    repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
}

/**
 * Applies a session's media preferences to the player's track selection: the preferred audio and
 * timed-text languages in priority order, timed text on or off, and the data saver's bitrate and
 * resolution caps (none when unset).
 */
internal fun ExoPlayer.setMediaPreferences(preferences: MediaPreferencesInfo) {
    val limit = preferences.bandwidthLimit
    trackSelectionParameters = trackSelectionParameters.buildUpon()
        .setPreferredAudioLanguages(*preferences.audio.languagePriorityList.toTypedArray())
        .setPreferredTextLanguages(*preferences.timedText.languagePriorityList.toTypedArray())
        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !preferences.timedText.enabled)
        .setMaxVideoBitrate(limit.bitrateCap ?: Int.MAX_VALUE)
        .setMaxVideoSize(Int.MAX_VALUE, limit.resolutionCap ?: Int.MAX_VALUE)
        .build()
}
