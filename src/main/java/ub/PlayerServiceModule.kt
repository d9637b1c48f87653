/*
 * Supplies the separate player pieces, most of them typed as PlayerComponent, each from its own
 * provider method with no state kept in the module. Several trackers wrap an InteractionTracker
 * passed in, and provideTrackerAsService exposes that tracker itself as a component. Pieces backed
 * by the platform draw on the Application: the accessibility manager comes from a system service
 * and feeds AccessibilityService, while resources feed the error feature view model and the seek
 * step size. Two methods return a constant true.
 */
package ub

import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.di.ServiceSubcomponent
import di.TelemetrySubcomponent
import playerstate.PlaylistStateHolder
import app.content.DefaultFeatureContext
import app.error.PlayerErrorFeatureViewModel
import app.events4.PictureInPictureModeChanged
import seek.SeekStepTracker
import playerstate.PlayerEventTracker
import playwhenready.PlayWhenReadyService
import io.reactivex.subjects.BehaviorSubject
import accessibility.AccessibilityPlaybackTracker
import accessibility.AccessibilityService
import accessibility.PictureInPictureTracker
import metadata.MetadataTracker
import metadata.MediaMetadataRepository
import playlist.control.PlaylistController
import playercomponent.PlayerComponent
import interaction.InteractionTracker
import timeout.TimeoutTracker
import playerresources.R
import interactiontracking.InteractionTrackerRecorder
import interactiontracking.StickyTracker
import savemediatracking.SaveMediaOptions
import savemediatracking.SaveMediaTracker
import mute.DefaultTracker
import app.audio.MuteService
import mute.MuteStateTracker
import savemedia.SaveMediaService

class PlayerServiceModule {
    fun provideTimeoutTracker(): PlayerComponent =
        TimeoutTracker()

    /**
     * Hands out the service owned by the subcomponent rather than creating one.
     */
    fun provideSubcomponentService(serviceSubcomponent: ServiceSubcomponent): PlayWhenReadyService =
        serviceSubcomponent.playWhenReadyService

    fun provideEventTracker(telemetrySubcomponent: TelemetrySubcomponent): PlayerComponent =
        PlayerEventTracker(
            auth = telemetrySubcomponent.auth
        )

    fun provideDefaultTracker(): PlayerComponent =
        DefaultTracker()

    fun provideInteractionTrackerRecorder(interactionTracker: InteractionTracker): PlayerComponent =
        InteractionTrackerRecorder(interactionTracker)

    fun provideLifecycleTracker(): PlayerComponent =
        PictureInPictureTracker(true)

    fun provideMetadataTracker(
        mediaMetadataRepository: MediaMetadataRepository,
        metadataAttributesTracker: InteractionTracker
    ): PlayerComponent =
        MetadataTracker(
            mediaMetadataRepository,
            metadataAttributesTracker
        )

    /**
     * A null muteService is passed straight through. mediaIds is a derived stream mapping each
     * PictureInPictureModeChanged event to its mediaId; as a BehaviorSubject, the source replays
     * its latest event to each new subscriber.
     */
    fun provideMuteTracker(
        muteAttributesTracker: InteractionTracker,
        muteService: MuteService?,
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>
    ): PlayerComponent =
        MuteStateTracker(
            muteAttributesTracker, muteService,
            mediaIds = pictureInPictureSubject.map(PictureInPictureModeChanged::mediaId)
        )

    fun provideAccessibilityService(accessibilityManager: AccessibilityManager): AccessibilityService =
        AccessibilityService(accessibilityManager)

    fun provideAccessibilityPlaybackTracker(accessibilityService: AccessibilityService): PlayerComponent =
        AccessibilityPlaybackTracker(
            accessibilityService
        )

    fun provideResourcesTracker(application: Application): PlayerComponent =
        PlayerErrorFeatureViewModel(application.resources)

    fun providePlaylistTracker(playlistStateHolder: PlaylistStateHolder): PlayerComponent =
        PlaylistController(playlistStateHolder = playlistStateHolder)

    /**
     * Constant true; no condition is checked.
     */
    fun isFeatureEnabled(): Boolean =
        true

    /**
     * Unchecked cast: if getSystemService returns null, the cast to the non-null
     * AccessibilityManager type throws.
     */
    fun provideAccessibilityManager(application: Application): AccessibilityManager =
        application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    fun provideSaveMediaTracker(saveMediaService: SaveMediaService): PlayerComponent =
        SaveMediaTracker(
            saveMediaService,
            options = SaveMediaOptions()
        )

    /**
     * featureContext.build() runs once, when the tracker is provided, and StickyTracker keeps that
     * built context.
     */
    fun provideStickyPlayerTracker(
        stickyPlayerTracker: InteractionTracker,
        featureContext: DefaultFeatureContext.Builder
    ): PlayerComponent =
        StickyTracker(
            stickyPlayerTracker,
            featureContext.build()
        )

    /**
     * Returns the given tracker instance unchanged, so it is the same object that the recorder,
     * metadata, mute and sticky trackers may receive.
     */
    fun provideTrackerAsService(tracker: InteractionTracker): PlayerComponent =
        tracker

    fun provideSeekStepTracker(application: Application): PlayerComponent {
        // Read once from application resources when the tracker is provided; a later resource
        // change does not reach an existing SeekStepTracker.
        val seekStepSize = application.resources.getInteger(R.integer.video_step_seek_interval_ms)

        return SeekStepTracker(seekStepSize)
    }

    /**
     * Constant true; no condition is checked.
     */
    fun isSeekEnabled(): Boolean =
        true
}
