/*
 * A collector started at construction copies the state, peak bitrate and timeline values from the
 * session's event flow into mutable fields. The first Playing state launches a loop that reads
 * those fields on each tick and sends them. Both coroutines run in sessionScope. release stops
 * both and then launches a single end message. Each message becomes a field map through a Moshi
 * adapter and goes to the events SDK; a send that throws is logged and skipped.
 */
package com.evtetec.dmp.internal.heartbeat

import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.events.messages.MessageData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Sends a heartbeat of the playback session on the events channel every [intervalMs] once it has
 * started playing (where it is, in which state, at which bitrate, how far behind live), and an end
 * message when it is released. Nothing is sent while the media info block is unknown.
 */
internal class HeartbeatService(
    events: Flow<PlaybackSessionEvent>,
    private val eventsSdk: EventsSdk,
    private val sessionScope: CoroutineScope,
    private val activitySessionId: String,
    private val playbackSessionId: String,
    private val mediaInfo: () -> String?,
    private val intervalMs: Long = HEARTBEAT_INTERVAL_MS,
) {
    /**
     * Property names become the keys of the sent map, so renaming one changes the payload;
     * localMedia stays false because it is never passed here.
     */
    @JsonClass(generateAdapter = true)
    data class HeartbeatMessage(
        val activitySessionId: String,
        val playbackSessionId: String,
        val playbackInfoBlock: String,
        val currentlySelectedVariantPeakBitrate: Long,
        val playheadPosition: Long,
        val playbackState: String,
        val seekableRangeEndProgramDateTime: Long,
        val segmentPosition: Long,
        val liveLatencyAmount: Long,
        val localMedia: Boolean = false,
    )

    @JsonClass(generateAdapter = true)
    data class EndMessage(
        val activitySessionId: String,
        val playbackSessionId: String,
        val playbackInfoBlock: String,
        val playheadPosition: Long,
        val localMedia: Boolean = false,
    )

    private val moshi = Moshi.Builder().build()
    private val heartbeatAdapter = HeartbeatService_HeartbeatMessageJsonAdapter(moshi)
    private val endAdapter = HeartbeatService_EndMessageJsonAdapter(moshi)

    private var state = PlaybackSessionState.Created
    /**
     * These hold the last values seen, and each heartbeat sends them as they stand, so a value
     * stays 0 until its event first arrives.
     */
    private var peakBitrate = 0L
    private var playhead = 0L
    private var seekableRangeEnd = 0L
    private var segmentPosition = 0L
    private var liveLatency = 0L
    /**
     * Set by the first Playing state and cleared by release; it blocks a second loop and tells
     * release whether an end message is due.
     */
    private var heartbeats: Job? = null

    private val collector: Job = sessionScope.launch {
        events.collect { event ->
            when (event) {
                is PlaybackSessionEvent.PlaybackSessionStateChangedEvent -> {
                    state = event.newState
                    // Later Paused or Rebuffering states don't stop the loop; they only change
                    // playbackState in the next heartbeat.
                    if (state == PlaybackSessionState.Playing && heartbeats == null) startHeartbeats()
                }
                is PlaybackSessionEvent.ProfileEvent -> if (event.peakBitrate > 0) peakBitrate = event.peakBitrate.toLong()
                is PlaybackSessionEvent.TimelineProgressEvent -> with(event.timeline) {
                    playhead = playheadPosition
                    // Example: a zero position of 1,000,000 and a duration of 60,000 give a
                    // seekable end of 1,060,000.
                    seekableRangeEnd = zeroPositionProgramDateTime + duration
                    segmentPosition = windowPosition ?: playheadPosition
                    // A duration of 60,000 with a playhead of 55,000 gives a latency of 5,000; a
                    // playhead past the end gives 0, and non-live content always gives 0.
                    liveLatency = if (live) (duration - playheadPosition).coerceAtLeast(0L) else 0L
                }
                else -> Unit
            }
        }
    }

    private fun startHeartbeats() {
        heartbeats = sessionScope.launch {
            while (isActive) {
                // Read on every tick: a null block skips that send but the loop keeps waiting, so
                // heartbeats begin once the block becomes known.
                val infoBlock = mediaInfo()
                if (infoBlock != null) {
                    send(
                        HEARTBEAT_EVENT,
                        heartbeatAdapter,
                        HeartbeatMessage(
                            activitySessionId = activitySessionId,
                            playbackSessionId = playbackSessionId,
                            playbackInfoBlock = infoBlock,
                            currentlySelectedVariantPeakBitrate = peakBitrate,
                            playheadPosition = playhead,
                            playbackState = state.name,
                            seekableRangeEndProgramDateTime = seekableRangeEnd,
                            segmentPosition = segmentPosition,
                            liveLatencyAmount = liveLatency,
                        ),
                    )
                }
                // The first heartbeat goes out as soon as Playing is reached; the wait comes after
                // each send.
                delay(intervalMs)
            }
        }
    }

    /** Stops the heartbeats; sends the end message when any were started. */
    fun release() {
        // Cancelling the collector first keeps a late Playing event from starting a new loop.
        collector.cancel()
        // A repeated call returns here because heartbeats was reset, so it sends no second end
        // message.
        val started = heartbeats ?: return
        started.cancel()
        heartbeats = null
        val infoBlock = mediaInfo() ?: return
        val end = EndMessage(activitySessionId, playbackSessionId, infoBlock, playhead)
        // The end message holds the playhead as of release, and NonCancellable keeps its send from
        // being cancelled along with sessionScope.
        sessionScope.launch(NonCancellable) { send(END_EVENT, endAdapter, end) }
    }

    /**
     * toJsonValue gives a map of the message's properties, and the SDK call runs NonCancellable so
     * a send already under way completes even if the loop is cancelled meanwhile.
     */
    private suspend fun <T> send(event: String, adapter: JsonAdapter<T>, message: T) {
        try {
            @Suppress("UNCHECKED_CAST")
            val fields = adapter.toJsonValue(message) as Map<String, Any?>
            withContext(NonCancellable) { eventsSdk.sendMessage(MessageData(event, fields), MESSAGE_TYPE, null) }
        } catch (e: Exception) {
            logcat(LogPriority.WARN) { "[$playbackSessionId] heartbeat not sent: ${e.asLog()}" }
        }
    }

    private companion object {
        const val HEARTBEAT_INTERVAL_MS = 30_000L
        const val MESSAGE_TYPE = "urn:dmp:heartbeat"
        const val HEARTBEAT_EVENT = "heartbeat"
        const val END_EVENT = "end"
    }
}
