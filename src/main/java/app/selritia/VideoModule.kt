/*
 * Wires video playback for the feed: the inline and sticky compose player binders, a component
 * registry that maps image and video details to binders, and the pieces these share. Player
 * instances come from a Resolver that builds a PlayerSubcomponent for each player id from
 * PlayerDependencies. Focus handling combines volume key events, autoplay state and a
 * fragment-scoped VideoPlayerFocusManagerViewModel. Feature toggles are read when a binder is
 * provided and frozen into VideoPlayerFeatureFlags, so a later toggle change reaches only binders
 * built afterwards.
 */
package app.selritia

import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import app.calvifen.AutoPlayStateProvider
import cards.ImageComponentBinder
import app.velmedex.components.LayoutWidth
import componentdetail.ImageComponentDetail
import app.abc.detail.VideoComponentDetail
import prinotia.PrinoTiaToolbarFragment
import actions.ComponentActionSink
import binding.ComponentBinding.ComponentBinder
import components.ComponentCatalog
import courier.Courier
import app.content.DefaultFeatureContext
import features.FeatureToggleParser
import focus.DefaultVideoFocusManager
import focus.VideoFocusManager
import focus.VideoPlayerFocusManagerViewModel
import injection.NavigatorSubcomponent
import app.di.ServiceSubcomponent
import app.di.VideoUriBuilder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import cards.lists.DefaultLazyContainerScrollStateProvider
import app.lookup.Resolver
import ub.PlayerDependencies
import playercomponent.PlayerSubcomponent
import app.player.state.PlaylistNavigator
import resources.R
import helpers.StringHelper
import velmedex.video.AbcStickyComposePlayerComponentBinder
import velmedex.video.AbcVideoComposePlayerComponentBinder
import videoplayer.StickyPlayerStateManager
import video.compose.binder.VideoPlayerFeatureFlags
import videoplayer.VideoUriFactory
import viewmodel.ViewModelFactoryBuilder

class VideoModule {

    /**
     * Returns its argument unchanged, re-exposing an already-built binder under this provider's
     * return type.
     */
    fun provideVideoPlayerCompose(videoPlayerCompose: ComponentBinder): ComponentBinder = videoPlayerCompose


    /**
     * Only the videoPlaylist toggle is read here, and it becomes usePlaylist. The binder receives
     * componentActionHandler.onAction rather than the sink itself, along with the fragment router
     * from the navigator subcomponent and the service subcomponent's mute service.
     */
    fun provideStickyVideoComposeBinder(
            playerViewModelFactory: Resolver,
            videoFocusManager: VideoFocusManager,
            componentActionHandler: ComponentActionSink,
            autoPlaySettingsRepository: AutoPlayStateProvider,
            scrollStateProvider: DefaultLazyContainerScrollStateProvider,
            disablePlaybackRepository: AutoPlayStateProvider,
            stickyPlayerStateManager: StickyPlayerStateManager,
            navigatorSubcomponent: NavigatorSubcomponent,
            uriFactory: VideoUriFactory,
            serviceSubcomponent: ServiceSubcomponent,
            pictureInPictureSubject: BehaviorSubject<*>,
            webViewInteractionSubject: PublishSubject<*>,
            playlistStateHolder: PlaylistNavigator,
    ): ComponentBinder {
        // Arguments are positional, and two of them share the type AutoPlayStateProvider. Here
        // disablePlaybackRepository comes before uriFactory, and swapping the two autoplay
        // arguments would still compile.
        return AbcStickyComposePlayerComponentBinder(
                playerViewModelFactory,
                componentActionHandler.onAction,
                videoFocusManager,
                autoPlaySettingsRepository,
                scrollStateProvider,
                navigatorSubcomponent.fragmentRouter(),
                disablePlaybackRepository,
                uriFactory,
                stickyPlayerStateManager,
                pictureInPictureSubject,
                serviceSubcomponent.muteService(),
                webViewInteractionSubject,
                VideoPlayerFeatureFlags(
                        usePlaylist = FeatureToggleParser.isEnabled(
                                FeatureToggleParser.parse(serviceSubcomponent.featureToggles().toggle("videoPlaylist"))
                        ),
                ),
                playlistStateHolder,
        )
    }


    fun provideVideoComposeBinder(
            playerViewModelFactory: Resolver,
            videoFocusManager: VideoFocusManager,
            componentActionHandler: ComponentActionSink,
            autoPlaySettingsRepository: AutoPlayStateProvider,
            scrollStateProvider: DefaultLazyContainerScrollStateProvider,
            disablePlaybackRepository: AutoPlayStateProvider,
            stickyPlayerStateManager: StickyPlayerStateManager,
            navigatorSubcomponent: NavigatorSubcomponent,
            serviceSubcomponent: ServiceSubcomponent,
            uriFactory: VideoUriFactory,
            playlistStateHolder: PlaylistNavigator,
    ): ComponentBinder {
        // The same playerReuse value fills both of the first two VideoPlayerFeatureFlags slots, so
        // those two flags are always equal here. With the toggle on, the flags are (true, true,
        // videoPlaylist).
        val playerReuse = FeatureToggleParser.isEnabled(
                FeatureToggleParser.parse(serviceSubcomponent.featureToggles().toggle("playerReuse"))
        )
        val videoPlaylist = FeatureToggleParser.isEnabled(
                FeatureToggleParser.parse(serviceSubcomponent.featureToggles().toggle("videoPlaylist"))
        )
        // Unlike in the sticky binder, uriFactory comes before disablePlaybackRepository here. The
        // two AutoPlayStateProvider arguments share a type, so the compiler cannot catch a swap.
        return AbcVideoComposePlayerComponentBinder(
                playerViewModelFactory,
                componentActionHandler.onAction,
                videoFocusManager,
                autoPlaySettingsRepository,
                scrollStateProvider,
                navigatorSubcomponent.fragmentRouter(),
                uriFactory,
                disablePlaybackRepository,
                VideoPlayerFeatureFlags(playerReuse, playerReuse, videoPlaylist),
                stickyPlayerStateManager,
                playlistNavigator = playlistStateHolder,
        )
    }


    /**
     * Returns the Builder itself rather than a built catalog. Images get an ImageComponentBinder
     * with LEFT_WRAPPED_WIDTH layout that sends actions to the sink's onAction, and videos get the
     * inline compose binder.
     */
    fun provideComponentRegistry(
            stringHelper: StringHelper,
            componentActionHandler: ComponentActionSink,
            abcVideoComposeComponentBinder: ComponentBinder,
    ): ComponentCatalog.Builder {
        val registry = ComponentCatalog.Builder()
        registry.register(
                ImageComponentDetail::class.java,
                ImageComponentBinder(stringHelper, componentActionHandler.onAction, LayoutWidth.LEFT_WRAPPED_WIDTH),
        )
        registry.register(VideoComponentDetail::class.java, abcVideoComposeComponentBinder)
        return registry
    }

    /**
     * Player analytics context is fixed to page "selritia", content type "video", section
     * "featured".
     */
    fun providePlayerDependencies(
            fragment: PrinoTiaToolbarFragment,
            courier: Courier,
            serviceSubcomponent: ServiceSubcomponent,
    ): PlayerDependencies = PlayerDependencies(
            fragment = fragment,
            courier = courier,
            featureContextBuilder = DefaultFeatureContext.Builder()
                    .page("selritia")
                    .contentType("video")
                    .section("featured"),
            mediaService = serviceSubcomponent.mediaService(),
            mediaMetadataRepository = serviceSubcomponent.mediaMetadataRepository(),
            okHttpClient = serviceSubcomponent.okHttpClient(),
            saveMediaService = serviceSubcomponent.saveMediaService(),
            muteService = serviceSubcomponent.muteService(),
    )


    /**
     * Each resolve call reuses the same builder: it sets the dependencies and the requested
     * playerId, calls build() and returns the componentHost. Because settings are applied before
     * every build, a previous playerId is overwritten.
     */
    fun providePlayerViewModelFactory(
            dependencies: PlayerDependencies,
            builder: PlayerSubcomponent.Builder,
    ): Resolver = Resolver { playerId ->
        builder
                .dependencies(dependencies)
                .playerId(playerId)
                .build()
                .componentHost()
    }


    /**
     * The URI scheme comes from a string resource that is read once, when this factory is
     * provided.
     */
    fun provideUriFactory(stringHelper: StringHelper): VideoUriFactory =
            VideoUriBuilder(stringHelper.getString(R.string.application_uri_scheme))


    /**
     * The parameters are passed to DefaultVideoFocusManager in a different order from their
     * declaration: key events first, then the autoplay settings, then the view model.
     */
    fun provideVideoFocusManager(
            autoPlaySettingsRepository: AutoPlayStateProvider,
            videoPlayerFocusMangerViewModel: VideoPlayerFocusManagerViewModel,
            volumeKeyPressed: Observable<KeyEvent>,
    ): VideoFocusManager = DefaultVideoFocusManager(
            volumeKeyPressed,
            autoPlaySettingsRepository,
            videoPlayerFocusMangerViewModel,
    )

    /**
     * The Boolean is used only inside the factory lambda, which runs when the fragment's store
     * holds no such view model yet. On later calls the stored instance is returned, and a
     * different flag value has no effect.
     */
    fun provideVideoPlayerFocusManagerViewModel(
            fragment: PrinoTiaToolbarFragment,
            pictureInPictureViewModelApi21: Boolean,
    ): VideoPlayerFocusManagerViewModel {
        val factory = ViewModelFactoryBuilder()
                .add(VideoPlayerFocusManagerViewModel::class.java) {
                    VideoPlayerFocusManagerViewModel(pictureInPictureViewModelApi21)
                }
                .build()
        return ViewModelProvider(fragment, factory).get(VideoPlayerFocusManagerViewModel::class.java)
    }
}
