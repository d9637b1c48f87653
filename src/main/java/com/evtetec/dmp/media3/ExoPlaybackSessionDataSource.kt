/*
 * Adapts lambdas and providers handed in at construction to PlaybackSessionDataSource, holding no
 * state of its own. Each method is one delegation, so its thread rules, cost and failures are
 * those of the provider behind it. The two StateFlow getters fetch the flow from its lambda on
 * every call and return only its current value.
 */
package com.evtetec.dmp.media3

import com.evtetec.dmp.AuthorizationType
import com.evtetec.dmp.BreakInfo
import com.evtetec.dmp.MarkerInfo
import com.evtetec.dmp.MediaAvailabilityInfo
import com.evtetec.dmp.MediaCurrentInfo
import com.evtetec.dmp.MediaPreferencesInfo
import com.evtetec.dmp.PlaybackSessionDataSource
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.ProgramInfo
import com.evtetec.dmp.ThumbnailInfo
import com.evtetec.dmp.TimelineInfo
import java.io.IOException
import kotlinx.coroutines.flow.StateFlow

/**
 * The ExoPlayer session's data source: every getter reads its provider at call time, so each
 * answer is what the player and the media payload hold then. Markers are the payload's chronicle
 * markers; breaks are the SGAI breaks.
 */
internal class ExoPlaybackSessionDataSource(
    private val thumbnailInfoProvider: ThumbnailInfoProvider,
    private val sessionState: () -> StateFlow<PlaybackSessionState>,
    private val timelineInfoProvider: () -> TimelineInfo,
    private val mediaPreferencesInfo: () -> StateFlow<MediaPreferencesInfo>,
    private val mediaAvailabilityInfoProvider: () -> MediaAvailabilityInfo,
    private val mediaCurrentInfoProvider: () -> MediaCurrentInfo,
    private val authorizationTypeProvider: () -> AuthorizationType?,
    private val programsProvider: () -> List<ProgramInfo>,
    private val sgaiBreaksProvider: () -> List<BreakInfo>,
    private val chronicleMarkersProvider: () -> List<MarkerInfo>,
) : PlaybackSessionDataSource {
    override fun getAuthorizationType(): AuthorizationType? = authorizationTypeProvider()

    override fun getBreaks(): List<BreakInfo> = sgaiBreaksProvider()

    override fun getMarkers(): List<MarkerInfo> = chronicleMarkersProvider()

    override fun getMediaAvailability(): MediaAvailabilityInfo = mediaAvailabilityInfoProvider()

    override fun getMediaCurrent(): MediaCurrentInfo = mediaCurrentInfoProvider()

    /**
     * Fetching the flow anew on each call follows a session that swaps its flow; earlier values
     * are not replayed.
     */
    override fun getMediaPreferences(): MediaPreferencesInfo = mediaPreferencesInfo().value

    override fun getPrograms(): List<ProgramInfo> = programsProvider()

    override fun getSessionState(): PlaybackSessionState = sessionState().value

    /**
     * The lookup may do I/O; the declaration lets Java callers catch the provider's IOException,
     * which passes through unchanged.
     */
    @Throws(IOException::class)
    override fun getThumbnail(position: Long): ThumbnailInfo = thumbnailInfoProvider.getThumbnail(position)

    override fun getTimeline(): TimelineInfo = timelineInfoProvider()
}
