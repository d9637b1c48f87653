/*
 * Assembles a PlaybackSessionDataSource from injected providers and flow suppliers. Each value is
 * wrapped in a lambda, so the player, media item payload, program list and ad helper are read each
 * time the data source invokes that lambda, not when it is built. The nullable payload and ad
 * helper sources resolve to null or empty lists instead of failing.
 */
package com.evtetec.dmp.media3

import androidx.media3.common.Player
import com.evtetec.dmp.MediaPreferencesInfo
import com.evtetec.dmp.PlaybackSessionDataSource
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.internal.sdk.toMarkerInfoList
import com.evtetec.dmp.media3.ads.SgaiPlayerHelper
import javax.inject.Provider
import kotlinx.coroutines.flow.StateFlow

internal class ExoPlaybackSessionDataSourceProvider(
    private val thumbnailInfoProvider: ThumbnailInfoProvider,
    private val sessionState: () -> StateFlow<PlaybackSessionState>,
    private val timelineInfoProvider: Provider<TimelineInfo>,
    private val mediaPreferencesInfo: () -> StateFlow<MediaPreferencesInfo>,
    private val playerProvider: Provider<Player>,
    private val mediaItemPayloadProvider: Provider<MediaItemPayload?>,
    private val programInfoProvider: ProgramInfoProvider,
    private val sgaiPlayerHelperProvider: Provider<SgaiPlayerHelper?>,
) : Provider<PlaybackSessionDataSource> {

    /**
     * Builds a new ExoPlaybackSessionDataSource on every call; nothing is cached between calls.
     */
    override fun get(): PlaybackSessionDataSource {
        // mediaCurrentInfoProvider calls mediaAvailabilityInfo() afresh rather than sharing the
        // result of mediaAvailabilityInfoProvider; orEmpty() turns a missing helper or editorial
        // into an empty list.
        return ExoPlaybackSessionDataSource(
            thumbnailInfoProvider,
            sessionState = sessionState,
            timelineInfoProvider = { timelineInfoProvider.get() },
            mediaPreferencesInfo = mediaPreferencesInfo,
            mediaAvailabilityInfoProvider = { playerProvider.get().mediaAvailabilityInfo() },
            mediaCurrentInfoProvider = { playerProvider.get().mediaAvailabilityInfo().mediaCurrentInfo() },
            authorizationTypeProvider = { mediaItemPayloadProvider.get()?.authorizationType },
            programsProvider = { programInfoProvider.programs },
            sgaiBreaksProvider = { sgaiPlayerHelperProvider.get()?.getBreaks().orEmpty() },
            chronicleMarkersProvider = { mediaItemPayloadProvider.get()?.sdkMediaItem?.editorial?.toMarkerInfoList().orEmpty() },
        )
    }
}
