/*
 * Feeds Conviva video analytics from a flow of playback session events and answers the SDK's
 * polling callback. Construction launches a coroutine in the given scope that collects the events.
 * Progress on timelines that are not live-sliding updates the cached playhead, and a changed
 * duration is reported as content info. When the SDK calls update(), the last cached playhead is
 * reported. Any other event is only logged.
 */
package com.evtetec.dmp.internal.conviva

import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.TimelineType
import com.conviva.sdk.ConvivaExperienceAnalytics
import com.conviva.sdk.ConvivaVideoAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public class DMPPlayerClientMeasureInterface(
    private val events: Flow<PlaybackSessionEvent>,
    private val scope: CoroutineScope,
    private val analytics: ConvivaVideoAnalytics
) : ConvivaExperienceAnalytics.ICallback {

    /**
     * Each value starts at -1, so update() reports -1 until a progress event has been cached.
     */
    private var cachedBufferedTime = -1L
    private var playheadTime = -1L
    private var contentDuration = -1L

    init {
        scope.launch {
            events.collect { sessionEvent ->
                when (sessionEvent) {
                    is PlaybackSessionEvent.TimelineProgressEvent -> {
                        // Live sliding timelines are skipped entirely, so neither their playhead
                        // nor their duration is cached.
                        if (sessionEvent.timeline.type != TimelineType.LiveSlide) {
                            playheadTime =
                                sessionEvent.timeline.playheadPosition

                            sessionEvent.timeline.duration?.let {
                                // Content info is sent only when the duration changes, so ten
                                // progress events that all carry 60000 lead to one setContentInfo
                                // call.
                                if (it != contentDuration) {
                                    contentDuration = it.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds

                                    analytics.setContentInfo(
                                        mapOf(
                                            "contentDuration" to contentDuration,
                                            "Conviva.duration" to contentDuration
                                        )
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // The message is built only when the logger accepts it.
                        logcat(LogPriority.VERBOSE) { "DMPPlayerClientMeasureInterface#onEvent event: $sessionEvent" }
                    }
                }
            }
        }
    }

    /**
     * The SDK pulls the playhead here, which holds the last value written by the collector above,
     * not a fresh reading.
     */
    override fun update() {
        analytics.reportPlaybackMetric("Conviva.playback_head_time", playheadTime)
        analytics.setContentInfo(mapOf("playheadPos" to playheadTime))
    }

    override fun update(data: String?) {
        logcat(LogPriority.DEBUG) { "DMPPlayerClientMeasureInterface#update var1: $data" }
    }

    fun getBufferLength(): Int {
        return cachedBufferedTime.toInt()
    }
}
