package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.ProgramInfo
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.internal.eventedge.AiringUpdate
import com.evtetec.dmp.internal.eventedge.EventEdgeClient
import com.evtetec.dmp.internal.eventedge.EventEdgeEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat

/**
 * Follows the airing updates of a live event (the session subscribes to them by alid): when the
 * playhead reaches the start of an airing that is playing, the session reports the program as
 * started; when it reaches the end of one that is over, the program is dropped from the session's
 * programs.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class LiveEventAiringUpdateChecker(
    coroutineScope: CoroutineScope,
    eventEdgeClient: EventEdgeClient,
    private val playbackSession: PlaybackSession,
    private val events: MutableSharedFlow<PlaybackSessionEvent>,
) {
    /** The latest update of each airing, by airing id. */
    private val airings = ConcurrentHashMap<String, AiringUpdate>()

    private val airingUpdates: Flow<AiringUpdate> = eventEdgeClient.eventFlow
        .filterIsInstance<EventEdgeEvent.AiringUpdateEvent>()
        .map { it.airingUpdate }

    init {
        coroutineScope.launch {
            airingUpdates.collect { airings[it.airingId] = it }
        }
        coroutineScope.launch {
            ProgramPlayingFilterFlow(airingUpdates)
                .flatMapLatest { update ->
                    ProgramStartMapFlow(ProgramStartFilterFlow(playheadDateTimeFlow(), update).take(1), update)
                }
                .collect { started ->
                    events.emit(PlaybackSessionEvent.ProgramStartedEvent(started.toProgramInfo()))
                }
        }
        coroutineScope.launch {
            ProgramEndFilterFlow(airingUpdates)
                .flatMapLatest { update -> flow { programEndForUpdate(this, update) } }
                .collect { ended ->
                    logcat(LogPriority.DEBUG) { "[${playbackSession.playbackSessionId}] program ${ended.airingId} ended" }
                    airings.remove(ended.airingId)
                }
        }
    }

    /** The playhead's program date-time (epoch ms), on each timeline update. */
    fun playheadDateTimeFlow(): Flow<Long?> =
        PlayheadPositionFlow(events.filterIsInstance<PlaybackSessionEvent.TimelineProgressEvent>())

    /** The airings of the event that fall on [timeline]. */
    fun getPrograms(timeline: TimelineInfo): List<ProgramInfo> {
        val from = timeline.zeroPositionProgramDateTime
        val to = from + timeline.duration
        return airings.values
            .filter { it.scheduleEnd.millis > from && it.scheduleStart.millis < to }
            .sortedBy { it.scheduleStart.millis }
            .map { it.toProgramInfo() }
    }

    private fun AiringUpdate.toProgramInfo() = ProgramInfo(
        id = airingId,
        title = null,
        startTime = scheduleStart.millis,
        endTime = scheduleEnd.millis,
    )
}
