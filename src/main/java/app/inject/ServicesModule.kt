/*
 * Supplies the player's feature components; all but two providers return a PlayerComponent that
 * wraps one concern such as cast, accessibility, mute, metadata, telemetry or seeking. Every
 * provider only constructs a new object from its arguments and keeps no state between calls. The
 * accessibility providers form a chain: provideAccessibilityManager takes the system service from
 * the application, provideAccessibilityService wraps that manager, and
 * provideAccessibilityEventSource wraps the resulting service in a component. Several providers
 * read from the session component, for example its network connectivity for cast and its auth for
 * telemetry.
 */
package app.inject

import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.di.AppSessionComponent
import app.di.SessionComponent
import cast.playback.CastPlaylistController
import playback.TransportControls
import app.epe.EpeEventRelay
import app.player.state.DefaultFocusState
import app.player.state.EventSubjectForwarder
import app.player.sticky.StickyTag
import app.player.state.PlaylistNavigator
import app.player.state.TelemetryReporter
import io.reactivex.subjects.BehaviorSubject
import lr.AccessibilityEventSource
import accessibility.AccessibilityHelper as AccessibilityService
import lr.DefaultAccessibility
import app.error.PlayerErrorFeatureViewModel
import app.metadata.MediaMetadataRepository
import or.MetadataSource
import player.R
import component.PlayerComponent
import sr.SeekPreview
import io.reactivex.subjects.Subject
import context.PlayerContext
import tb.EventTracker
import tr.TrackSelector
import vq.InteractionMetrics
import wq.CastService
import yr.SaveMediaOptions
import yr.SaveMediaPlayer
import app.events4.EventPublisher
import app.events4.PictureInPictureModeChanged
import zq.DefaultPlayerSettings
import zq.MuteController
import app.audio.MuteService
import zq.VolumeController
import app.saved.SaveMediaService

/**
 * Dependency injection for services required to build a player feature.
 */
@Suppress("Unused")
class ServicesModule {

    fun provideEventTracker(systemEventRelay: EventPublisher): PlayerComponent = EventTracker(systemEventRelay)

    /**
     * The session component's network connectivity is handed over as the cast service, together
     * with both event relays and the playlist navigator.
     */
    fun provideCastEventSource(
        castSubcomponent: AppSessionComponent,
        epeEventRelay: EpeEventRelay,
        relay: EventPublisher,
        playlistStateHolder: PlaylistNavigator,
    ): PlayerComponent =
        CastPlaylistController(
            castService = castSubcomponent.networkConnectivity,
            eventRelay = epeEventRelay,
            systemEventRelay = relay,
            playlistStateHolder = playlistStateHolder
        )

    /**
     * Built with a fixed true flag on every call.
     */
    fun provideDefaultAccessibility(): PlayerComponent = DefaultAccessibility(true)

    /**
     * A default SaveMediaOptions is created for each call.
     */
    fun provideSaveMedia(saveMediaService: SaveMediaService): PlayerComponent =
        SaveMediaPlayer(saveMediaService, SaveMediaOptions())

    /**
     * Only the application's resources reach the error view model.
     */
    fun provideResourceProvider(application: Application): PlayerComponent =
        PlayerErrorFeatureViewModel(application.resources)

    fun provideAccessibilityEventSource(accessibilityService: AccessibilityService): PlayerComponent =
        AccessibilityEventSource(accessibilityService)

    fun provideTrackSelector(): PlayerComponent = TrackSelector()

    fun provideSeekPreview(): PlayerComponent = SeekPreview()

    /**
     * The media id stream is derived from picture-in-picture events by mapping each event to its
     * mediaId; a null muteService is passed through as is.
     */
    fun provideMuteController(
        muteAttributesTracker: PlayerContext,
        muteService: MuteService?,
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
    ): PlayerComponent =
        MuteController(
            tracker = muteAttributesTracker,
            playerRepository = muteService,
            mediaIdSource = pictureInPictureSubject.map { it.mediaId }
        )

    fun provideInteractionMetrics(interactionTracker: PlayerContext): PlayerComponent =
        InteractionMetrics(interactionTracker)

    fun provideAccessibilityService(accessibilityManager: AccessibilityManager): AccessibilityService =
        AccessibilityService(accessibilityManager)

    fun provideAccessibilityManager(application: Application): AccessibilityManager {
        // The non-null cast throws if getSystemService returns null for ACCESSIBILITY_SERVICE.
        return application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    fun provideVolumeController(): PlayerComponent = VolumeController()

    /**
     * Both the connectivity and the enabled flag come from the same session component.
     */
    fun provideCastService(castSubcomponent: AppSessionComponent): PlayerComponent =
        CastService(castSubcomponent.networkConnectivity, castSubcomponent.enabled)

    fun provideDefaultPlayerSettings(): PlayerComponent = DefaultPlayerSettings()

    fun provideFocusState(): PlayerComponent {
        return DefaultFocusState()
    }

    /**
     * The session component's auth is passed as the reporter's cookie.
     */
    fun provideTelemetryReporter(telemetrySubcomponent: SessionComponent): PlayerComponent {
        return TelemetryReporter(
            cookie = telemetrySubcomponent.auth
        )
    }

    /**
     * Provides an event relay from the [Subject] to connected observers,
     */
    fun provideEventRelay(
        eventSubject: Subject<StickyTag>,
    ): PlayerComponent = EventSubjectForwarder(eventSubject)

    /**
     * The repository and the player context are passed under the names interaction tracker and
     * metadata repository expected by MetadataSource.
     */
    fun provideMetadataSource(
        mediaMetadataRepository: MediaMetadataRepository,
        metadataAttributesTracker: PlayerContext,
    ): PlayerComponent =
        MetadataSource(
            mediaMetadataRepository = mediaMetadataRepository,
            interactionTracker = metadataAttributesTracker
        )

    fun provideSeekStepInterval(application: Application): PlayerComponent {
        val resources = application.resources
        // The step is read in milliseconds from an integer resource on each call, so it can differ
        // by resource configuration.
        val seekStepIntervalMilliseconds =
            resources.getInteger(R.integer.video_step_seek_interval_ms)
        // TransportControls receives the step value unchanged.
        return TransportControls(seekStepIntervalMilliseconds)
    }
}
