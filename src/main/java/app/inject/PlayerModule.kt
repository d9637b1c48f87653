/*
 * Builds a fullscreen media player in steps. createPlayer picks a playback source from the
 * "playerReuse" toggle, createPlayerBindListener attaches a callback to the courier repository,
 * and createPlayerContext rewrites the shared MediaPlayerContext snapshot, registers a pending
 * courier chain on the repository and returns a tracker. createPlayerViewModel takes a
 * PlaybackSource and an AttributesTracker, the types the first and third methods return, and wires
 * them with play-when-ready handling and feature components into a view model. Inside it the
 * content is loaded first, then the view model is fetched from the activity's ViewModelProvider,
 * lifecycle observers are attached, and finally bind is called.
 */
package app.inject

import ak.FocusState
import ak.MediaPlayerContext
import ak.PlaceholderSession
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.SessionComponent
import app.playback.CourierAttachment
import app.playback.CourierRepository
import app.content.DefaultFeatureContext
import viewmodelfactory.ViewModelFactoryBuilder
import courier.Courier
import courier.CourierBundle
import es.PlayerLocation
import app.player.state.MediaPlayerFeatureViewModel
import app.player.state.PlayerViewBinder
import app.player.state.PlaylistNavigator
import ir.NoOpPlayWhenReadyService
import kr.PlayerViewModel
import app.player.sticky.ContentRequest
import app.player3.PlaybackSource
import app.player3.PlayerFactory
import app.player3.PlayerLoader
import progress.InMemoryMediaProgressRepository
import app.player4.MediaPlayerManager
import app.player4.PlayerCallback
import mediaservice.MediaPlayerService
import component.ComponentHost
import component.PlayerComponent
import tb.AttributesTracker
import toggles.isEnabled
import toggles.parse
import tq.PlayerViewState
import tq.PlayerViewStateConfig
import yq.PlayWhenReadyController
import app.events4.EventPublisher
import app.playback4.RelayMediaSourceHolder

class PlayerModule {
    /**
     * Creates the [PlaybackSource]; players are reused when the "playerReuse" toggle is enabled.
     */
    fun createPlayer(
        castSubcomponent: AppSessionComponent,
        mediaPlayerFactory: PlayerFactory,
        inMemoryMediaProgressRepository: InMemoryMediaProgressRepository,
        playerBindListener: PlayerCallback,
        serviceSubcomponent: AppComponent2,
    ): PlaybackSource {
        // The toggle is read and parsed on every call, so the chosen implementation follows the
        // toggle value at call time.
        return when {
            serviceSubcomponent.resourceLoader.getFeatureToggle(
                "playerReuse"
            ).parse().isEnabled() -> {

                // Only this reuse branch receives the bind listener; the PlayerLoader branch gets
                // a new MediaPlayerService instead and never sees the listener.
                MediaPlayerManager(
                    mediaPlayerFactory = mediaPlayerFactory,
                    networkMonitor = castSubcomponent.networkConnectivity,
                    positionStore = inMemoryMediaProgressRepository,
                    playerListener = playerBindListener
                )
            }
            else -> PlayerLoader(
                mediaPlayerFactory,
                MediaPlayerService(),
                castSubcomponent.networkConnectivity,
                inMemoryMediaProgressRepository
            )
        }
    }

    /**
     * Creates a [PlayerCallback] backed by the [CourierRepository].
     */
    fun createPlayerBindListener(
        courierRepository: CourierRepository,
    ): PlayerCallback = CourierAttachment(
        courierRepository = courierRepository,
        clearPreviousSession = true
    )

    /**
     * Provides an abstraction layer for operations related to a content snapshot's media player  state.
     */
    fun createPlayerContext(
        courier: Courier,
        mediaPlayerBuilderContext: MediaPlayerContext,
        featureContextBuilder: DefaultFeatureContext.Builder,
        courierRepository: CourierRepository,
    ): AttributesTracker {

        // Three CourierBundle layers wrap the base courier: the built feature context, then a
        // placeholder session, then the player snapshot.
        val featureCourier = CourierBundle(courier) { featureContextBuilder.build() }
        val sessionCourier = CourierBundle(featureCourier) { PlaceholderSession("", "") }
        // copy keeps every other snapshot field and only forces FULLSCREEN and IN_FOCUS; it must
        // happen before the pending courier is set so the tracked snapshot has these values.
        mediaPlayerBuilderContext.snapshot = mediaPlayerBuilderContext.snapshot.copy(
            displayMode = "FULLSCREEN",
            focus = FocusState.IN_FOCUS
        )
        // The lambda reads the snapshot property whenever it runs rather than a value captured
        // now, so later changes to the context's snapshot show through.
        courierRepository.setPendingCourier(CourierBundle(sessionCourier) {
            mediaPlayerBuilderContext.snapshot
        })

        // The same repository that holds the pending courier is passed as the interaction tracker,
        // and the context is reused as metadata provider; the last argument is a fixed positional
        // false.
        return AttributesTracker(
            interactionTracker = courierRepository,
            featureContextBuilder = featureContextBuilder,
            metadataProvider = mediaPlayerBuilderContext,
            false
        )
    }


    /**
     * Provides the player view model instance necessary for various player operations.
     *
     */
    fun createPlayerViewModel(
        activity: AppCompatActivity,
        videoId: String,
        playWhenReadyEnabled: Boolean,
        autoPlay: Boolean,
        mediaPlayerRepository: PlaybackSource,
        tracker: AttributesTracker,
        featureViewModels: Set<@JvmSuppressWildcards PlayerComponent>,
        serviceSubcomponent: AppComponent2,
        castSubcomponent: AppSessionComponent,
        systemEventRelay: EventPublisher,
        playlistStateHolder: PlaylistNavigator,
        playerInstanceHolder: RelayMediaSourceHolder,
        telemetrySubcomponent: SessionComponent,
    ): ComponentHost {

        // Override is true only when play-when-ready is disabled, otherwise null so no value is
        // sent; playWhenReadyEnabled = false gives autoplay = true.
        val autoplayOverride = if (!playWhenReadyEnabled) {
            true
        } else null
        // Only the video id and the IMMERSIVE location are filled in; this same object is both
        // loaded and later passed to bind as initial content.
        val content = ContentRequest.ContentInfo("", videoId, "", emptyMap(), autoplay = autoplayOverride, source = PlayerLocation.IMMERSIVE.location)
        // One binder instance serves as the views provider of the feature view model and as the
        // factory of the outer view model.
        val playerFactory = PlayerViewBinder()

        // Disabled play-when-ready swaps in a no-op service; either way it is wrapped with the
        // network connectivity in the controller below.
        val playWhenReadyService = if (playWhenReadyEnabled) {
            serviceSubcomponent.playWhenReadyService
        } else {
            NoOpPlayWhenReadyService()
        }
        val playWhenReadyController =
            PlayWhenReadyController(playWhenReadyService, castSubcomponent.networkConnectivity)

        // tracker fills both the playback listener and attributes tracker roles, and progress
        // tracking is always on.
        val mediaPlayerViewModel = MediaPlayerFeatureViewModel(
            mediaPlayerRepository = mediaPlayerRepository,
            mediaPlayerViewsProvider = playerFactory,
            playbackListener = tracker,
            mediaPlayerAttributesTracker = tracker,
            trackProgress = true,
            playWhenReadyService = playWhenReadyController,
            playlistStateHolder = playlistStateHolder,
            playerInstanceHolder = playerInstanceHolder,
        )
        // displayShowPlayer is always false here; only autoPlay comes from the caller, separately
        // from the autoplay override above.
        val config = PlayerViewStateConfig(
            displayShowPlayer = false,
            autoPlay = autoPlay
        )
        val playerViewState = PlayerViewState(config)
        // The feature components set and the session component's auth are passed through
        // unchanged.
        val playerViewModel = PlayerViewModel(
            playerFactory = playerFactory,
            mediaPlayerViewModel = mediaPlayerViewModel,
            featureViewModels = featureViewModels,
            playerViewState = playerViewState,
            auth = telemetrySubcomponent.auth,
        )

        // Load the content snapshot.
        playerViewModel.load(content)

        // get returns the PlayerViewModel already held in the activity's ViewModelStore if there
        // is one; the registered factory, which hands back the instance built above, is used only
        // when none exists.
        val activityBoundViewModel = ViewModelProvider(
            activity,
            ViewModelFactoryBuilder()
                .register(PlayerViewModel::class.java) { playerViewModel }
                .build()
        ).get(PlayerViewModel::class.java)

        // Register a lifecycle observers
        val lifecycleObservers: List<LifecycleObserver> =
            activityBoundViewModel.features.filterIsInstance<LifecycleObserver>()
        // Only features that implement LifecycleObserver are added to the activity lifecycle,
        // taken from whichever instance get returned.
        lifecycleObservers.forEach {
            activity.lifecycle.addObserver(it)
        }

        // Binding comes after observers are attached and reuses the content loaded earlier.
        activityBoundViewModel.bind(
            eventSource = systemEventRelay,
            initialContent = content
        )
        // The view model is returned as ComponentHost, so callers see only that interface.
        return activityBoundViewModel
    }
}
