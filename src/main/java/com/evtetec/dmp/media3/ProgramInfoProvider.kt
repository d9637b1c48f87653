package com.evtetec.dmp.media3

import com.evtetec.dmp.ProgramInfo
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.internal.programboundary.LiveEventAiringUpdateChecker
import com.evtetec.dmp.internal.programboundary.ProgramBoundaryRightsChecker
import javax.inject.Provider

/**
 * The programs (airings) on the session's timeline: a channel's from its rights checker, once the
 * session has one; otherwise a live event's from its airing updates. No media, no programs.
 */
class ProgramInfoProvider internal constructor(
    private val timelineInfoProvider: Provider<TimelineInfo>,
    private val programBoundaryRightsCheckerProvider: Provider<ProgramBoundaryRightsChecker?>,
    private val liveEventAiringUpdateChecker: LiveEventAiringUpdateChecker,
    private val mediaItemPayloadProvider: Provider<MediaItemPayload?>,
) {
    val programs: List<ProgramInfo>
        get() {
            if (mediaItemPayloadProvider.get() == null) return emptyList()
            val timeline = timelineInfoProvider.get()
            return programBoundaryRightsCheckerProvider.get()?.getPrograms(timeline)
                ?: liveEventAiringUpdateChecker.getPrograms(timeline)
        }
}
