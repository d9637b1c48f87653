/*
 * Wraps a Media3 Player and a flow of PlaybackSessionEvent as a PlaybackSession that is also its
 * own Listener. Construction sets the starting playhead position, then launches a collector in the
 * given scope that turns timeline progress into positionChanged calls and state changes into
 * playStateChanged calls. Listener callbacks update the shared currentPlayhead where relevant and
 * forward to at most one external listener. Scrubbing and seek requests fall back to the Listener
 * defaults when no listener answers. seek converts a session position to a window-relative one,
 * using the window offset last taken from the event flow.
 */
package com.evtetec.dmp.media3.ads.mel

import androidx.media3.common.C
import androidx.media3.common.Player
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.media3.ads.AdsLogger
import com.evtetec.dmp.media3.ads.toPlayState
import com.evtetec.dmp.sgai.amp.PlaybackSession
import com.evtetec.dmp.sgai.amp.PlaybackSession.Listener
import com.evtetec.dmp.sgai.amp.SeekCause
import com.evtetec.dmp.sgai.amp.SeekResult
import com.evtetec.dmp.sgai.amp.StreamSessionInfo
import com.evtetec.dmp.sgai.amp.data.DateRange
import com.evtetec.dmp.sgai.amp.data.PlayState
import com.evtetec.dmp.sgai.amp.data.PlayerMode
import com.evtetec.dmp.sgai.amp.data.Playhead
import com.evtetec.dmp.sgai.amp.data.ScrubbingResult
import com.evtetec.dmp.sgai.amp.data.SeekableRange
import com.evtetec.dmp.sgai.amp.data.TimelineMarker
import com.disneystreaming.androidmediaplugin.playio.InsertionUrlInfo
import com.jalnovo.sdk.internal.media.StreamingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import org.joda.time.DateTime
import recipes.InsertionRecipe

/**
 * MEL [PlaybackSession] for SGAI
 */
internal class SgaiPlaybackSession(
    private val player: Player,
    sessionScope: CoroutineScope,
    events: Flow<PlaybackSessionEvent>,
    initialPositionMs: Long,
    private val streamType: StreamingType,
) : PlaybackSession(), Listener {
    /**
     * NOT_SET (-1) marks a position that is not known yet. DEFAULT_PLAYHEAD only supplies the
     * starting values that are copied into currentPlayhead.
     */
    companion object {
        const val NOT_SET = -1L
        private val DEFAULT_PLAYHEAD = Playhead(
            positionMs = NOT_SET,
            programDateTime = null,
        )
    }

    // TODO do we need timeline markers in SGAI?
    override val timelineMarkers = mutableListOf<TimelineMarker>()

    /**
     * This playhead is updated in place by init, positionChanged and playlistRetrieved. It is also
     * the object returned from playhead.
     */
    private val currentPlayhead = Playhead(
        positionMs = DEFAULT_PLAYHEAD.positionMs,
        programDateTime = DEFAULT_PLAYHEAD.programDateTime,
    )

    /**
     * Value in milliseconds of the current Timeline.Window position NOT the true playhead of the session
     */
    private var currentWindowPosition: Long = 0L

    /**
     * MEL PlaybackSession Listener
     */
    private var externalListener: Listener? = null

    /**
     * If the player is already ready, its current position starts the playhead. Otherwise the
     * caller's initial position is used, and C.TIME_UNSET is stored as Long.MAX_VALUE rather than
     * as NOT_SET.
     */
    init {
        val positionMs = if (player.playbackState == Player.STATE_READY) {
            player.currentPosition
        } else {
            if (initialPositionMs == C.TIME_UNSET) Long.MAX_VALUE else initialPositionMs
        }
        currentPlayhead.positionMs = positionMs
        // hook into the player event flow
        sessionScope.launch {
            // Collection runs until the flow completes or sessionScope is cancelled. Events are
            // handled one at a time, in the order they are emitted.
            events.collect { playbackSessionEvent ->
                onPlaybackSessionEvent(playbackSessionEvent)
            }
        }
    }

    private fun onPlaybackSessionEvent(playbackSessionEvent: PlaybackSessionEvent) {
        when (playbackSessionEvent) {
            is PlaybackSessionEvent.TimelineProgressEvent -> {
                // The window offset is stored before positionChanged runs, so a seek made from a
                // listener callback already uses the matching offset. A null window position
                // becomes 0, which makes seek pass positions through unchanged.
                currentWindowPosition = playbackSessionEvent.timeline.windowPosition ?: 0L
                val playheadPosition = playbackSessionEvent.timeline.playheadPosition
                // positionChanged drops this value when the player is not in STATE_READY.
                positionChanged(playheadPosition)
            }
            is PlaybackSessionEvent.PlaybackSessionStateChangedEvent -> {
                // The mapped state goes through playStateChanged, which logs it and forwards it to
                // the external listener.
                playStateChanged(playbackSessionEvent.newState.toPlayState())
            }
            else -> {
                // ignore other events in this function
            }
        }
    }

    /**
     * Only one listener is kept, so a second call replaces the first one.
     */
    override fun addPlaybackSessionListener(listener: Listener) {
        AdsLogger.d("SgaiPlaybackSession addPlaybackSessionListener")
        this.externalListener = listener
    }

    override fun addTimelineMarker(marker: TimelineMarker) {
        AdsLogger.d("SgaiPlaybackSession addTimelineMarker $marker")
    }

    override fun removeTimelineMarker(marker: TimelineMarker) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun updateTimelineMarker(marker: TimelineMarker) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun signalProgramRollover(endingAvailId: String, startingAvailId: String) {
        // The message string is built only when the installed logger accepts DEBUG. The listener is
        // notified either way.
        logcat(LogPriority.DEBUG) { "signalProgramRollover() endingAvailId: $endingAvailId, startingAvailId: $startingAvailId" }
        externalListener?.signalProgramRollover(endingAvailId, startingAvailId)
    }

    /**
     * The listener is cleared whatever argument is passed, even one that was never added.
     */
    override fun removePlaybackSessionListener(listener: Listener) {
        externalListener = null
    }

    override fun streamReady() {
        AdsLogger.d("PlaybackSession streamReady()")
        externalListener?.streamReady()
    }

    override fun streamPrepared() {
        AdsLogger.d("PlaybackSession streamPrepared()")
        externalListener?.streamPrepared()
    }

    /**
     * Subtracts the current window offset. For example, with currentWindowPosition 60000,
     * seek(90000) calls player.seekTo(30000). The result is always true and does not wait for the
     * seek to finish.
     */
    override fun seek(position: Long) = player.seekTo(position - currentWindowPosition)
        .let { true }

    override val audioBitrate: Long get() = -1L

    /**
     * Reflects the player's playWhenReady flag each time it is read.
     */
    override val autoPlay: Boolean get() = player.playWhenReady

    override fun beforeStreamLoaded(
        insertion: InsertionUrlInfo,
        recipe: InsertionRecipe,
        sessionInfo: StreamSessionInfo
    ) {
        AdsLogger.d("PlaybackSession beforeStreamLoaded() $insertion $recipe $sessionInfo")
        externalListener?.beforeStreamLoaded(insertion, recipe, sessionInfo)
    }

    override fun clickThrough() {
        AdsLogger.d("PlaybackSession clickThrough()")
        externalListener?.clickThrough()
    }

    override val playerMode: PlayerMode get() = PlayerMode.FullScreen

    /**
     * Returns the same instance every time. A caller that keeps it sees later in-place updates to
     * positionMs and programDateTime.
     */
    override val playhead: Playhead
        get() = currentPlayhead

    override val seekableRange: SeekableRange
        get() = TODO("Not yet implemented")

    override val videoBitrate: Long get() = -1L

    /**
     * The player's Float volume is widened to Double on each read.
     */
    override val volume: Double get() = player.volume.toDouble()

    /**
     * Only StreamingType.LIVE counts as live. Every other streaming type returns false.
     */
    override fun isLive() = streamType == StreamingType.LIVE

    override fun pause(): Boolean {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun play(): Boolean {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun playStateChanged(playState: PlayState) {
        AdsLogger.d("PlaybackSession playStateChanged() $playState")
        externalListener?.playStateChanged(playState)
    }

    override fun playlistRetrieved(programDateTime: DateTime, dateRanges: List<DateRange>) {
        AdsLogger.d("PlaybackSession playlistRetrieved() programDateTime:$programDateTime - dateRanges:$dateRanges")
        // The program date time is stored before forwarding, so playhead reflects it by the
        // time the listener runs.
        currentPlayhead.programDateTime = programDateTime
        externalListener?.playlistRetrieved(programDateTime, dateRanges)
    }

    override fun positionChanged(timeSpan: Long) {
        // Updates that arrive while the player is idle, buffering or ended are dropped entirely.
        // The playhead keeps its last ready value, or the value set at construction, and the
        // listener is not called.
        if (player.playbackState == Player.STATE_READY) {
            AdsLogger.d("PlaybackSession positionChanged() timeSpan:$timeSpan")
            currentPlayhead.positionMs = timeSpan
            externalListener?.positionChanged(timeSpan)
        }
    }

    /**
     * The external listener decides the result. When no listener is registered, or it yields null,
     * the Listener interface's own scrubbing implementation supplies the result. Either way, the
     * result is logged before it is returned.
     */
    override fun scrubbing(start: Long, target: Long) =
        (externalListener?.scrubbing(start, target) ?: super<Listener>.scrubbing(start, target)).let { result ->
            AdsLogger.d("PlaybackSession scrubbing() start:$start target:$target, result:$result")
            result
        }

    /**
     * Follows the same fallback as scrubbing. The listener's SeekResult is used if present,
     * otherwise the Listener default is used, and the chosen result is logged before it is
     * returned.
     */
    override fun seekRequested(
        from: Long,
        to: Long,
        cause: SeekCause
    ): SeekResult = (externalListener?.seekRequested(from, to, cause)
        ?: super<Listener>.seekRequested(from, to, cause)).let { result ->
        AdsLogger.d("PlaybackSession seekRequested() from:$from to:$to SeekCause:$cause, result:$result")
        result
    }

    override fun skipAssetSession(): Boolean {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }
}
