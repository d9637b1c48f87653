/*
 * Turns player analytics callbacks into session states, session events and PQoE loop events.
 * Play-state, play-when-ready and error callbacks all go through `sessionState`, and its result is
 * passed to `updateState`. Most other callbacks emit one `PlaybackSessionEvent` on `events` with
 * `tryEmit`, which does not suspend and drops the event if the flow cannot take it. Flags in the
 * shared `PlayerEventListenerState` link callbacks to each other: `onPositionDiscontinuity` and
 * `onRenderedFirstFrame` set them, `sessionState` reads them during buffering, and the READY state
 * clears the seek and ad flags.
 */
package com.evtetec.dmp.media3.listeners

import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.metadata.id3.Id3Frame
import androidx.media3.extractor.metadata.id3.PrivFrame

import com.evtetec.dmp.NielsenId3FrameInfo
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.media3.ExoTracksDataProvider
import com.evtetec.dmp.media3.toPrettyString

import kotlinx.coroutines.flow.MutableSharedFlow

import logcat.LogPriority
import logcat.asLog
import logcat.logcat


@Suppress("TooManyFunctions")
internal class PlayerEventListener constructor(
    private val player: Player,
    private val events: MutableSharedFlow<PlaybackSessionEvent>,
    private val tracksDataProvider: ExoTracksDataProvider,
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData>,
    private val updateState: (PlaybackSessionState, PlaybackException?) -> Unit,
    private val getTimelineInfo: () -> TimelineInfo?,
    private val state: PlayerEventListenerState,
) : AnalyticsListenerJava() {
    /**
     * Reads `playWhenReady` from the player, because this callback only carries the new playback
     * state.
     */
    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        onPlaybackStateChanged(player.playWhenReady, state)
    }

    /**
     * The seek and ad flags are cleared before mapping, so a later buffering period counts as
     * rebuffering and not as seeking.
     */
    private fun onPlaybackStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            state.isSeeking = false
            state.isTransitioningToAd = false
        }
        val sessionState = sessionState(playWhenReady, playbackState)
        updateState(sessionState, player.playerError)
    }

    /**
     * The checks run in order, so seeking wins over an ad transition. For example, with the first
     * frame rendered, no seek, an ad transition and buffered percentage 100, the result is
     * Playing. With 99 it falls through to Rebuffering. Before any frame is rendered, every
     * buffering state maps to Starting.
     */
    private fun handleStateBuffering(state: PlayerEventListenerState) =
        if (state.firstFrameRendered && state.isSeeking) {
            PlaybackSessionState.Seeking
        } else if (state.firstFrameRendered && state.isTransitioningToAd && player.bufferedPercentage == 100) {
            // We force resetting internal state to playing if the content buffer percentage is already 100.
            PlaybackSessionState.Playing
        } else if (state.firstFrameRendered) {
            PlaybackSessionState.Rebuffering
        } else {
            PlaybackSessionState.Starting
        }

    /**
     * A size whose aspect ratio is 0f emits nothing and leaves `firstVideoSizeSent` unchanged.
     */
    private fun handleVideoSizeChanged(videoSizeEvent: PlaybackSessionEvent.VideoSizeEvent) {
        if (videoSizeEvent.aspectRatio() == 0f) return
        state.firstVideoSizeSent = true
        events.tryEmit(videoSizeEvent)
    }

    /**
     * Only private frames whose owner string contains the Nielsen domain produce an event.
     * `timestamp` is passed through unchanged, and it is the presentation time in microseconds.
     */
    private fun onId3Frame(frame: Id3Frame, timestamp: Long) {
        if (frame is PrivFrame) {
            val owner = frame.owner
            if (owner.contains("www.nielsen.com")) {
                events.tryEmit(PlaybackSessionEvent.NielsenId3FrameEvent(NielsenId3FrameInfo(timestamp, owner)))
            }
        }
    }

    /**
     * READY splits on `playWhenReady`, and IDLE splits on whether the player holds an error. Any
     * state not matched here, meaning none of READY, BUFFERING, ENDED or IDLE, maps to Prepared.
     */
    private fun sessionState(playWhenReady: Boolean, playbackState: Int) =
        if (playWhenReady && playbackState == Player.STATE_READY) {
            PlaybackSessionState.Playing
        } else if (!playWhenReady && playbackState == Player.STATE_READY) {
            PlaybackSessionState.Paused
        } else if (playbackState == Player.STATE_BUFFERING) {
            handleStateBuffering(state)
        } else if (playbackState == Player.STATE_ENDED) {
            PlaybackSessionState.Complete
        } else if (playbackState == Player.STATE_IDLE && player.playerError != null) {
            PlaybackSessionState.Error
        } else if (playbackState == Player.STATE_IDLE) {
            PlaybackSessionState.Created
        } else {
            PlaybackSessionState.Prepared
        }

    override fun onCues(eventTime: AnalyticsListener.EventTime, cueGroup: CueGroup) {
        events.tryEmit(PlaybackSessionEvent.CueEvent(cueGroup))
    }

    /**
     * Only repeat transitions count as loops. Because `loopCount` starts at 1, the first repeat
     * reports a `loopCount` of 2.
     */
    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(eventTime, mediaItem, reason)
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            state.loopCount++
            pqoeEventFlow.tryEmit(
                PqoeEventData.Internal.OnMediaLooped(
                    contentDuration = player.contentDuration,
                    loopCount = state.loopCount,
                ),
            )
        }
    }

    /**
     * Every entry in the metadata is checked, and all of them share the container's presentation
     * time.
     */
    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
        for (entryIndex in 0 until metadata.length()) {
            when (val entry = metadata[entryIndex]) {
                is Id3Frame -> {
                    onId3Frame(entry, metadata.presentationTimeUs)
                }
                is EventMessage -> {
                    // The payload of an event message is decoded as ID3. Only the first decoded
                    // entry is forwarded, and only if it is an ID3 frame.
                    val decoder = Id3Decoder()
                    val data = entry.messageData
                    val decodedMetadata = decoder.decode(data, data.size)
                    val nestedId3Frame = decodedMetadata?.takeIf { it.length() > 0 }?.get(0)
                    if (nestedId3Frame != null && nestedId3Frame is Id3Frame) {
                        onId3Frame(nestedId3Frame, metadata.presentationTimeUs)
                    }
                }
            }
        }
    }

    /**
     * Uses the new `playWhenReady` together with the player's current playback state.
     */
    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        onPlaybackStateChanged(playWhenReady, player.playbackState)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        log(LogPriority.ERROR) {
            error.asLog()
        }
        // The callback's `error` is passed to `updateState`. The session state still depends on
        // `player.playerError` through `sessionState`.
        val sessionState: PlaybackSessionState = sessionState(player.playWhenReady, player.playbackState)
        updateState(sessionState, error)
    }

    /**
     * A seek sets `isSeeking`, and an automatic transition into an ad sets `isTransitioningToAd`.
     * Both flags stay set until the player reaches READY, so the BUFFERING mapping in between
     * reads them.
     */
    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        log(LogPriority.INFO) {
            "onPositionDiscontinuity oldPosition=$oldPosition newPosition=$newPosition reason=$reason"
        }
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            state.isSeeking = true
        } else if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && player.isPlayingAd) {
            state.isTransitioningToAd = true
        }
    }

    /**
     * After this, a BUFFERING state maps to Rebuffering, Seeking or Playing instead of Starting.
     */
    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        state.firstFrameRendered = true
        events.tryEmit(PlaybackSessionEvent.FirstFrameRenderedEvent)
    }

    /**
     * Timeline changes are reported only while READY. If `getTimelineInfo` returns null, nothing
     * is emitted.
     */
    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        if (player.playbackState == Player.STATE_READY) {
            getTimelineInfo()?.let { events.tryEmit(PlaybackSessionEvent.TimelineProgressEvent(it)) }
        }
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
        log(LogPriority.VERBOSE) { tracks.toPrettyString() }
        tracksDataProvider.onTracksChanged(tracks)
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        handleVideoSizeChanged(
            PlaybackSessionEvent.VideoSizeEvent(videoSize.width, videoSize.height),
        )
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        events.tryEmit(PlaybackSessionEvent.VolumeEvent(volume = volume))
    }

    /**
     * Clears the main playlist flag together with any CDN tracking set through `setCdnTracking`.
     */
    fun resetMainPlaylistLoaded() {
        state.mainPlaylistLoaded = false
        state.currentCdnTracking = null
    }

    fun setCdnTracking(trackingInfo: Map<String, Map<String, String>>?) {
        state.currentCdnTracking = trackingInfo
    }

    // Builds the message only when at least one sink accepts the level for this tag.
    private inline fun log(level: LogPriority, message: () -> String) {
        // message() runs only when the installed logger accepts the level.
        logcat(level, message = message)
    }
}
