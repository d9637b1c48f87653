/*
 * Builds the player's object graph: a playback source picked by a feature flag, a courier-backed
 * bind listener, an interaction tracker whose courier is wrapped in layered context, and a
 * PlayerViewModel stored per player id. createPlayerViewModel routes through a view model factory
 * into createPlayerState, so the state and its providers are only resolved when the store has no
 * view model for that id yet. createInteractionTracker changes the shared MediaPlayerContext
 * snapshot and registers a pending courier on the CourierRepository, the same repository type that
 * createPlayerBindListener wraps. The module keeps no fields, so each call builds new objects.
 */
package ub

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.content.DefaultFeatureContext
import app.di.ServiceSubcomponent
import di.TelemetrySubcomponent
import app.player.state.PlayerViewBinder
import playerstate.PlaylistStateHolder
import playerstate.SessionParameters
import app.player3.PlaybackSource
import mediaplayer.PlayerFactory
import app.player3.PlayerLoader
import app.player4.MediaPlayerManager
import app.player4.PlayerCallback
import app.playback4.RelayMediaSourceHolder
import playercontext.DisplayMode
import playercontext.MediaKey
import ak.MediaPlayerContext
import app.playback.CourierAttachment
import app.playback.CourierRepository
import viewmodelfactory.ViewModelFactoryBuilder
import courier.Courier
import courier.CourierBundle
import featureflags.FeatureToggleParser
import playwhenready.PlayWhenReadyService
import javax.inject.Provider
import playerviewmodel.PlayerViewModel
import progress.InMemoryMediaProgressRepository
import playerservice.MediaPlayerService
import playercomponent.ComponentHost
import interaction.InteractionTracker
import playerview.PlayerViewOptions
import playerview.PlayerViewState

class PlayerModule {
    /**
     * Picks between two PlaybackSource implementations from the "playerReuse" flag. Only the
     * MediaPlayerManager branch receives playerBindListener, and serviceSubcomponent is used only
     * for the flag lookup.
     */
    fun createPlayer(
        mediaPlayerFactory: PlayerFactory,
        inMemoryMediaProgressRepository: InMemoryMediaProgressRepository,
        playerBindListener: PlayerCallback,
        serviceSubcomponent: ServiceSubcomponent
    ): PlaybackSource {
        // The "playerReuse" flag decides whether player instances are shared
        val playerReuse = serviceSubcomponent.fetchResource.lookup("playerReuse")
        // The raw lookup value is parsed first and the parsed result is then tested, so the branch
        // below depends only on isEnabled's answer for that parsed value.
        val isPlayerReuse = FeatureToggleParser.isEnabled(FeatureToggleParser.parse(playerReuse))

        return if (isPlayerReuse) {
            MediaPlayerManager(
                mediaPlayerFactory,
                inMemoryMediaProgressRepository = inMemoryMediaProgressRepository,
                playerBindListener = playerBindListener
            )
        } else {
            // Each call on this path creates a fresh MediaPlayerService, and the bind listener
            // passed in goes unused.
            PlayerLoader(
                mediaPlayerFactory,
                MediaPlayerService(),
                inMemoryMediaProgressRepository = inMemoryMediaProgressRepository
            )
        }
    }

    /**
     * Adapts the courier repository into the PlayerCallback type that createPlayer's
     * MediaPlayerManager branch takes.
     */
    fun createPlayerBindListener(
        courierRepository: CourierRepository
    ): PlayerCallback =
        CourierAttachment(
            courierRepository
        )

    /**
     * Resolves each Provider eagerly with get() and assembles the view model with the controller
     * shown. playerReuseAvailable is fixed to false here whatever the "playerReuse" flag decided
     * in createPlayer.
     */
    fun createPlayerState(
        trackerProvider: Provider<InteractionTracker>,
        playerProvider: Provider<PlaybackSource>,
        keepAlive: Boolean,
        pauseOnLeave: Boolean,
        playWhenReadyService: PlayWhenReadyService,
        relayService: PlaylistStateHolder,
        mediaSourceResolver: RelayMediaSourceHolder,
        suggestedFeatureViewModels: Provider<Set<ComponentHost>>,
        subcomponent: TelemetrySubcomponent
    ): PlayerViewModel {
        // One binder instance is given to both the view model and SessionParameters so they work
        // on the same binder.
        val playerViewBinder = PlayerViewBinder()
        // Fetched once so that both tracker slots in SessionParameters receive the same instance,
        // not two separate provider results.
        val tracker = trackerProvider.get()

        return PlayerViewModel(
            playerViewBinder,
            SessionParameters(
                playerProvider.get(),
                playerViewBinder,
                tracker,
                tracker,
                keepAlive,
                playerReuseAvailable = false,
                pauseOnLeave = pauseOnLeave,
                playWhenReadyService,
                relayService,
                mediaSourceResolver
            ),
            suggestedFeatureViewModels = suggestedFeatureViewModels.get(),
            PlayerViewState(
                PlayerViewOptions(
                    showController = true
                )
            ),
            auth = subcomponent.auth
        )
    }

    fun createPlayerViewModel(
        mediaPlayerRepository: Provider<PlaybackSource>,
        trackerProvider: Provider<InteractionTracker>,
        featureViewModels: Provider<Set<ComponentHost>>,
        viewModelStoreOwner: ViewModelStoreOwner,
        playerId: String,
        playWhenReadyService: PlayWhenReadyService,
        pauseOnLeave: Boolean,
        keepAlive: Boolean,
        playlistStateHolder: PlaylistStateHolder,
        playerInstanceHolder: RelayMediaSourceHolder,
        telemetrySubcomponent: TelemetrySubcomponent
    ): ComponentHost {
        // The initializer lambda captures every argument and runs only when the ViewModelProvider
        // has to create a new PlayerViewModel.
        val factory: ViewModelProvider.Factory = ViewModelFactoryBuilder()
            .addInitializer(PlayerViewModel::class.java) {
                createPlayerState(
                    trackerProvider,
                    mediaPlayerRepository,
                    keepAlive,
                    pauseOnLeave,
                    playWhenReadyService,
                    playlistStateHolder,
                    playerInstanceHolder,
                    featureViewModels,
                    telemetrySubcomponent
                )
            }
            .build()

        // Keyed by player id so each player keeps its own view model
        val viewModelProvider = ViewModelProvider(viewModelStoreOwner, factory)
        // A view model already stored under playerId in the owner's store is returned as is, so
        // the factory lambda and its providers are not called again; a different playerId gets its
        // own instance. The result is returned typed as ComponentHost.
        return viewModelProvider.get(playerId, PlayerViewModel::class.java)
    }

    fun createInteractionTracker(
        courier: Courier,
        mediaPlayerBuilderContext: MediaPlayerContext,
        featureContextBuilder: DefaultFeatureContext.Builder,
        courierRepository: CourierRepository
    ): InteractionTracker {
        // Each CourierBundle layer wraps the previous courier with a context supplier; this first
        // layer supplies whatever featureContextBuilder.build produces.
        val courierWithFeatureContext = CourierBundle(courier, featureContextBuilder::build)
        // Adds a fixed MediaKey as a default context layer on top of the feature context layer.
        val courierWithDefaultContext = CourierBundle(courierWithFeatureContext) { MediaKey("NA", "NA") }
        // Mutates the shared context in place: copy keeps every other snapshot field and only sets
        // displayMode to CARD, so any other holder of mediaPlayerBuilderContext sees the change.
        mediaPlayerBuilderContext.snapshot = mediaPlayerBuilderContext.snapshot.copy(displayMode = DisplayMode.CARD)
        // The lambda reads mediaPlayerBuilderContext.snapshot each time it runs, so later
        // reassignments of the snapshot are picked up rather than the value at this moment.
        val courierWithSnapshot = CourierBundle(courierWithDefaultContext) { mediaPlayerBuilderContext.snapshot }

        // The fully layered courier is stored as pending on the repository; the tracker built
        // below is handed that same repository.
        courierRepository.setPendingCourier(courierWithSnapshot)

        return InteractionTracker(
            courierRepository,
            featureContextBuilder,
            mediaPlayerBuilderContext,
            editableWatchHistory = true
        )
    }
}
