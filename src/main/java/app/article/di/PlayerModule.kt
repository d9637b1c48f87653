/*
 * Builds the article screen's video player pieces by hand from the app's subcomponents.
 * createPlayerDependencies feeds createPlayerFactory, whose Resolver turns a player id into a
 * ComponentHost. That Resolver, the focus manager and the URI factory then go into one of four
 * binder factories, each returning a ComponentBinder2. The playlist and reusable binders also read
 * feature toggles at creation time and pass them in as VideoPlayerFeatureFlags. The focus manager
 * needs the focus view model, which createFocusViewModelForFragment supplies.
 */
package app.article.di

import helpers.StringHelper
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.di.ServiceSubcomponent
import app.di.VideoUriBuilder
import app.calvifen.AutoPlayStateProvider
import app.content.DefaultFeatureContext
import app.lookup.Resolver
import app.player.state.PlaylistNavigator
import binders.StickyComposePlayerComponentBinder
import binders.VideoComposePlayerComponentBinder
import velmedex.video.AmbientVideoPlayerComposeBinder
import binders.BasicPlayerComponentBinder
import cards.lists.DefaultLazyContainerScrollStateProvider
import prinotia.PrinoTiaToolbarFragment
import courier.Courier
import features.FeatureToggleParser
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import actions.ComponentActionSink
import binding.ComponentBinding.ComponentBinder2
import playerhost.ComponentHost
import focus.Config2
import focus.VideoPlayerFocusViewModel
import focus.VolumeKeyFocusManager
import playercomponent.PlayerComponent.PlayerComponentBuilder
import ub.PlayerDependencies
import viewmodel.ViewModelFactoryBuilder
import video.compose.binder.Clock
import video.compose.binder.ComponentPlayerState
import video.compose.binder.VideoPlayerFeatureFlags
import resources.Strings

/**
 * This module contains video/player-specific dependencies.
 */
class PlayerModule {

    /**
     * Bundles the fragment, courier, an article/video/featured feature context and five services
     * from the service subcomponent into one PlayerDependencies that every player built by the
     * resolver shares.
     */
    fun createPlayerDependencies(
        fragment: PrinoTiaToolbarFragment,
        courier: Courier,
        serviceSubcomponent: ServiceSubcomponent
    ): PlayerDependencies {
        // The page name, content type and media placement are fixed here, so every player made
        // from these dependencies reports the same context.
        val defaultFeatureContext = DefaultFeatureContext.Builder()
            .setPageName("article")
            .setContentType("video")
            .setMediaPlacement("featured")

        return PlayerDependencies(
            fragment,
            courier,
            defaultFeatureContext,
            serviceSubcomponent.mediaMetadataRepository(),
            serviceSubcomponent.mediaService(),
            serviceSubcomponent.okHttpClient(),
            serviceSubcomponent.saveMediaService(),
            serviceSubcomponent.reportRepository
        )
    }

    /**
     * The returned Resolver builds nothing up front; each lookup builds a new player component for
     * the id asked for.
     */
    fun createPlayerFactory(
        dependencies: PlayerDependencies,
        builder: PlayerComponentBuilder
    ): Resolver<String, ComponentHost?> {
        // One builder instance serves every id, and createPlayer sets both the dependencies and
        // the id on it before each build.
        return Resolver<String, ComponentHost?> { playerId ->
            createPlayer(builder, dependencies, playerId)
        }
    }

    fun createUriFactory(stringHelper: StringHelper): ComponentPlayerState {
        // The URI scheme comes from string resources, so the VideoUriBuilder follows whatever
        // scheme the app's resources define.
        return VideoUriBuilder(stringHelper.getString(Strings.application_uri_scheme))
    }


    fun createVideoFocusManager(
        autoPlaySettingsRepository: AutoPlayStateProvider,
        videoPlayerFocusMangerViewModel: VideoPlayerFocusViewModel,
        volumeKeyPressed: Observable<Int>
    ): Config2 {
        // The arguments go in a different order than this method's parameters: the volume key
        // stream first, then autoplay settings, then the focus view model.
        return VolumeKeyFocusManager(
            volumeKeyPressed,
            autoPlaySettingsRepository,
            videoPlayerFocusMangerViewModel
        )
    }

    fun createFocusViewModelForFragment(fragment: PrinoTiaToolbarFragment, enableConsumeBackPressEvent: Boolean): VideoPlayerFocusViewModel {
        // The factory lambda runs only when the fragment's ViewModelStore has no
        // VideoPlayerFocusViewModel yet.
        val factory = ViewModelFactoryBuilder()
            .add(VideoPlayerFocusViewModel::class.java) {
                createFocusViewModel(
                    enableConsumeBackPressEvent
                )
            }
            .build()
        // Scoped to the fragment, so a later call on the same fragment returns the stored
        // instance, and that call's enableConsumeBackPressEvent value is not applied.
        return ViewModelProvider(fragment, factory).get(VideoPlayerFocusViewModel::class.java)
    }

    fun createBasicPlayerFactory(
        playerViewModelFactory: Resolver<String, ComponentHost?>,
        videoFocusManager: Config2,
        componentActionHandler: ComponentActionSink,
        autoPlaySettingsRepository: AutoPlayStateProvider,
        scrollStateProvider: DefaultLazyContainerScrollStateProvider,
        disablePlaybackRepository: AutoPlayStateProvider,
        navigatorSubcomponent: AppComponent
    ): ComponentBinder2 {
        // Both the action callback and the player metadata provider are taken from their holders
        // here, at binder creation, not on each bind.
        return BasicPlayerComponentBinder(
            playerViewModelFactory,
            componentActionHandler.callback(),
            videoFocusManager,
            autoPlaySettingsRepository,
            scrollStateProvider,
            navigatorSubcomponent.playerMetadataProvider(),
            disablePlaybackRepository
        )
    }

    fun createStandardPlayerFactory(
        playerViewModelFactory: Resolver<String, ComponentHost?>,
        videoFocusManager: Config2,
        componentActionHandler: ComponentActionSink,
        autoPlaySettingsRepository: AutoPlayStateProvider,
        scrollStateProvider: DefaultLazyContainerScrollStateProvider,
        disablePlaybackRepository: AutoPlayStateProvider,
        navigatorSubcomponent: AppComponent
    ): ComponentBinder2 {
        // Takes the same seven inputs in the same order as the basic binder; the two factories
        // differ only in the binder class they build.
        return AmbientVideoPlayerComposeBinder(
            playerViewModelFactory,
            componentActionHandler.callback(),
            videoFocusManager,
            autoPlaySettingsRepository,
            scrollStateProvider,
            navigatorSubcomponent.playerMetadataProvider(),
            disablePlaybackRepository
        )
    }


    fun createPlaylistPlayerFactory(
        playerViewModelFactory: Resolver<String, ComponentHost?>,
        videoFocusManager: Config2,
        componentActionHandler: ComponentActionSink,
        autoPlaySettingsRepository: AutoPlayStateProvider,
        scrollStateProvider: DefaultLazyContainerScrollStateProvider,
        disablePlaybackRepository: AutoPlayStateProvider,
        navigatorSubcomponent: AppComponent,
        uriFactory: ComponentPlayerState,
        serviceSubcomponent: ServiceSubcomponent,
        stickyPlayerStateManager: Clock,
        pictureInPictureSubject: BehaviorSubject<Boolean>,
        webViewInteractionSubject: PublishSubject<Pair<Boolean, String?>>,
        playlistStateHolder: PlaylistNavigator<*>,
    ): ComponentBinder2 {
        // The toggle is looked up and parsed once, when the binder is made, so a later change to
        // the "videoPlaylist" resource does not reach this binder.
        val videoPlaylistFlag = FeatureToggleParser.isEnabled(FeatureToggleParser.parse(serviceSubcomponent.resourceLoader.lookup("videoPlaylist")))
        // Only videoPlaylist is set in the feature flags here, so the other flags keep their
        // defaults.
        return StickyComposePlayerComponentBinder(
            playerViewModelFactory,
            componentActionHandler.callback(),
            videoFocusManager,
            autoPlaySettingsRepository,
            scrollStateProvider,
            navigatorSubcomponent.playerMetadataProvider(),
            disablePlaybackRepository,
            uriFactory,
            stickyPlayerStateManager,
            pictureInPictureSubject,
            serviceSubcomponent.reportRepository,
            webViewInteractionSubject,
            VideoPlayerFeatureFlags(videoPlaylist = videoPlaylistFlag),
            playlistStateHolder,
        )
    }

    fun createReusablePlayerFactory(
        playerViewModelFactory: Resolver<String, ComponentHost?>,
        videoFocusManager: Config2,
        componentActionHandler: ComponentActionSink,
        autoPlaySettingsRepository: AutoPlayStateProvider,
        scrollStateProvider: DefaultLazyContainerScrollStateProvider,
        disablePlaybackRepository: AutoPlayStateProvider,
        navigatorSubcomponent: AppComponent,
        uriFactory: ComponentPlayerState,
        serviceSubcomponent: ServiceSubcomponent,
        stickyPlayerStateManager: Clock,
        pictureInPictureSubject: BehaviorSubject<Boolean>,
        webViewInteractionSubject: PublishSubject<Pair<Boolean, String?>>,
        playlistStateHolder: PlaylistNavigator<*>
    ): ComponentBinder2 {

        // A single "playerReuse" toggle drives two flags below: playerReuse and videoReuse are
        // always equal.
        val playerReuseFlag = FeatureToggleParser.isEnabled(FeatureToggleParser.parse(serviceSubcomponent.resourceLoader.lookup("playerReuse")))

        val videoPlaylistFlag = FeatureToggleParser.isEnabled(FeatureToggleParser.parse(serviceSubcomponent.resourceLoader.lookup("videoPlaylist")))

        // This constructor takes uriFactory before disablePlaybackRepository, the reverse of the
        // sticky binder's order, so keep each call matched to its own constructor.
        return VideoComposePlayerComponentBinder(
            playerViewModelFactory,
            componentActionHandler.callback(),
            videoFocusManager,
            autoPlaySettingsRepository,
            scrollStateProvider,
            navigatorSubcomponent.playerMetadataProvider(),
            uriFactory,
            disablePlaybackRepository,
            VideoPlayerFeatureFlags(playerReuse = playerReuseFlag, videoReuse = playerReuseFlag, videoPlaylist = videoPlaylistFlag),
            stickyPlayerStateManager,
            pictureInPictureSubject,
            webViewInteractionSubject,
            playlistStateHolder,
        )
    }

    /**
     * Both helpers live on the companion, so they can be called without a PlayerModule instance,
     * as the resolver and factory lambdas do.
     */
    companion object {
        fun createPlayer(
            builder: PlayerComponentBuilder,
            dependencies: PlayerDependencies,
            playerId: String
        ): ComponentHost {
            // The component is built fresh on each call, and only its ComponentHost is returned to
            // the caller.
            return builder.dependencies(dependencies).playerId(playerId).build().componentHost()
        }

        /**
         * The flag is passed straight to the view model's constructor, and this is the only place
         * this module creates one.
         */
        fun createFocusViewModel(enableConsumeBackPressEvent: Boolean): VideoPlayerFocusViewModel {
            return VideoPlayerFocusViewModel(enableConsumeBackPressEvent)
        }
    }
}
