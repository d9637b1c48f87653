package app.dmp.programchange

import sources.AdsSource
import app.model.AuthorizationPayload
import audio.AudioFocusMode
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.PlaybackSession
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import media.MediaItem2
import player.PlaybackSessionAdsSource
import app.playback.MediaDataSourceData
import app.playback.PlaybackDependencies
import playercreation.TrackData
import app.dss.SdkSessionProvider
import mapping.DefaultMediaItemSelector
import mapping.MediaItemSelector

/**
 * Creates the playback source for the given playback service manager, dependencies and data source.
 *
 * @param dmpPlaybackServiceManager Provider of the DMP PlaybackService.
 * @param dependencies Core playback dependencies.
 * @param mediaDataSourceData Data source of the media to play.
 * @param dssSessionHandler Provider for DSS SDK dependencies.
 * @param adControlsEnabled Passed on to the source creation; when true the created source uses the
 *   main-thread scheduler, otherwise the io scheduler.
 * @param playbackSessionParametersFactory Factory for PlaybackSessionParams. Defaults to [DefaultPlaybackSessionParametersFactory].
 * @param audioFocusMode Audio focus mode. Default: [AudioFocusMode.AUDIO_FOCUS_ALWAYS].
 * @param mediaItemSelector Media item selection logic. Default: [DefaultMediaItemSelector].
 * @param authorizationDataMapper Transform from AuthorizationPayload to DMP AuthorizationData.
 *   Default: mapper that returns AuthorizationData.DIRECT.
 */
fun createPlaybackSource(
    dmpPlaybackServiceManager: ActivityModule2,
    dependencies: PlaybackDependencies,
    mediaDataSourceData: MediaDataSourceData,
    dssSessionHandler: SdkSessionProvider,
    adControlsEnabled: Boolean,
    playbackSessionParametersFactory: PlaybackSessionParametersFactory,
    audioFocusMode: AudioFocusMode = AudioFocusMode.AUDIO_FOCUS_ALWAYS,
    mediaItemSelector: MediaItemSelector = DefaultMediaItemSelector(),
    authorizationDataMapper: AuthorizationDataProvider.AuthorizationTransform =
        object : AuthorizationDataProvider.AuthorizationTransform {
            // Ignores the payload, so every session built with this default gets
            // AuthorizationData.DIRECT.
            override fun transform(payload: AuthorizationPayload): AuthorizationData =
                AuthorizationData.DIRECT
        },
): Single<app.player.api.VideoPlayer> =
    createPlaybackSingle(
        dmpPlaybackServiceManager = dmpPlaybackServiceManager,
        playbackSessionParametersFactory = playbackSessionParametersFactory,
        dependencies = dependencies,
        mediaDataSourceData = mediaDataSourceData,
        dssSessionHandler = dssSessionHandler,
        shouldBeObservedOnMainThread = adControlsEnabled,
        audioFocusMode = audioFocusMode,
        mediaItemSelector = mediaItemSelector,
        authorizationDataMapper = authorizationDataMapper,
        trackManagerBuilder = { trackData, playbackSession, mediaItem ->
            createSession(adControlsEnabled, trackData, playbackSession, mediaItem)
        },
    )

/**
 * Builds the source for a playback session; uses the main-thread scheduler when [adControlsEnabled]
 * is set, the io scheduler otherwise.
 */
fun createSession(
    adControlsEnabled: Boolean,
    trackData: TrackData,
    playbackSession: PlaybackSession,
    mediaItem: MediaItem2,
): AdsSource {
    // takeIf yields null unless adControlsEnabled is true, which falls back to the io scheduler.
    val scheduler: Scheduler = AndroidSchedulers.mainThread().takeIf { adControlsEnabled } ?: Schedulers.io()
    // One scheduler serves both subscription and observation, so with ad controls enabled the
    // source both subscribes and delivers results on the main thread.
    return PlaybackSessionAdsSource(
        trackData.playbackData,
        playbackSession,
        mediaItem.media,
        trackData.trackingData,
        subscribeScheduler = scheduler,
        observeScheduler = scheduler,
    )
}
