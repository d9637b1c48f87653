/*
 * Defines the callbacks through which playback, ad, track and player-state events are reported.
 * Nine handlers are abstract and must be implemented: state, ad event, track selection, pause,
 * start, retry, prepared, request sent and completion. Every other handler has an empty default
 * body, so implementers override only the ones they need. getStream returns null unless it is
 * overridden.
 */
package app.playback.events

import io.reactivex.Observable
import media.Ad2
import media.AdBreak
import media.AdInfo
import media.MediaSession
import stalling.MediaItem2

// Listener for the events of the playback process.

interface PlaybackListener {

    // ========= active stream state =========

    fun onStateChanged(state: Int)

    fun onAdEvent(
        @AdEvent event: Int,
        adBreak: AdBreak?,
    )

    fun onTrackSelected(
        @TrackType type: Int,
        adBreak: AdBreak?,
    )

    fun onPlaybackPaused(reason: Int)

    /**
     * Callers that omit arguments pass no data and leave auto-play on. Overrides inherit these
     * defaults, including the final override in TransformingPlaybackListener.
     */
    fun metadataUpdate(
        mediaSession: MediaSession,
        data: Map<*, *>? = null,
        shouldAutoPlay: Boolean = true,
    ) {
    }

    /**
     * ads is false when the caller leaves it out.
     */
    fun start(
        @Event event: Int,
        shouldAutoPlay: Boolean,
        ads: Boolean = false,
    )

    fun onRetry(@Event event: Int)

    fun onErrorOccurred(
        error: Exception,
        message: String?,
    ) {
    }

    // ================ ads =================

    fun onPrepared(@Event event: Int)

    fun onRequestSent(
        @Event event: Int,
        mediaItem: MediaItem2,
        adInfo: AdInfo,
    )

    fun onMetadata(
        info: Pair<String, ByteArray?>
    ) {
    }

    // ========= player configuration =========

    fun onVolumeChanged(volume: Int) {}

    fun onTimingUpdate(
        duration: Long,
        totalDuration: Long,
        bufferedDuration: Long,
        minSeek: Long,
        maxSeek: Long,
    ) {
    }

    fun onSizeChanged(
        width: Int,
        height: Int,
    ) {
    }

    fun onBufferChanged(buffer: Int) {}

    fun onCompleted(@Event event: Int)

    fun onResolutionChanged(
        width: Int,
        height: Int,
    ) {
    }

    fun onLoadingChanged(loading: Boolean) {}

    fun onSeekingChanged(seeking: Boolean) {}

    fun onPlayingChanged(playing: Boolean) {}

    fun onTrackChanged(track: Ad2?) {}

    fun onPositionChanged(position: Int) {}

    fun onBitrateChanged(bitrate: Int) {}

    fun onInfoChanged(track: Ad2?) {}

    fun onSeekStarted(position: Int) {}

    fun onCaptionsEnabledChanged(enabled: Boolean) {}

    fun onPlayerReady(position: Int) {}

    fun onFailure(
        error: Exception,
        title: String,
        message: String,
        instrumentationCode: String,
        isFatal: Boolean,
    ) {
    }

    /**
     * With this default no stream is exposed, so callers must handle a null result.
     */
    fun getStream(): Observable<*>? {
        return null
    }
}
