package com.evtetec.dmp.media3

/**
 * The session's marker state for the SDK: the position of the viewer's last seek (ExoPlaybackSession
 * and SeekResultProvider report each seek), or null before any.
 */
internal class SdkMarkerManager {
    var lastSeekPositionMs: Long? = null
        private set

    fun onSeek(positionMs: Long) {
        lastSeekPositionMs = positionMs
    }
}
