/*
 * Dagger module that builds the binders for video cards and the sticky-player state they share.
 * The sticky relay is either left open or handed out completed, based on two feature checks, and
 * is then attached to a Clock kept in the fragment's ViewModel store. Each player binder receives
 * the player resolver, the focus manager, auto-play and scroll state, the web url navigator, the
 * uri factory, and feature flags read from the playerReuse and videoPlaylist toggles. The registry
 * then maps grid and enhanced card classes in the stacked layout to the two binders it is given.
 */
package app.video.di

import androidx.lifecycle.ViewModelProvider
import velmedex.video.StickyPlayerComponentBinder as PictureInPictureComponentBinder
import app.events4.PictureInPictureModeChanged
import cards.CardLayout
import app.cards2.ContentBlock
import app.calvifen.AutoPlayStateProvider
import app.content.AbstractContent
import app.di.AppComponent
import app.di.AppComponent2
import app.lookup.Resolver
import cards.lists.DefaultLazyContainerScrollStateProvider
import prinotia.PrinoTiaToolbarFragment
import viewmodelfactory.ViewModelFactoryBuilder
import dagger.Module
import dagger.Provides
import app.featuretoggles.FeatureToggleParser
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import actions.ComponentActionSink
import binding.ComponentBinding
import components.ComponentRegistry
import javax.inject.Provider
import io.reactivex.subjects.Subject
import focus.Config2
import video.compose.binder.Clock
import video.compose.binder.ComponentPlayerState
import video.VideoComposeEnhancedStackedComponentBinder as VideoEnhancedStackedBinder
import video.compose.binder.VideoPlayerFeatureFlags
import images.ImageResourceIdProvider

@Module
class VideoBinderModule {

    /**
     * The Clock lives in the fragment's ViewModel store, so it is reused across calls. attach runs
     * on every call, so each provision attaches the same instance to the relay again.
     */
    @Provides
    fun provideStickyPlayerState(
        fragment: PrinoTiaToolbarFragment,
        stickyVideoRelay: Subject<Any>
    ): Clock {
        // The fragment is the store owner, so the Clock survives the fragment's configuration
        // changes and is cleared together with the fragment's ViewModel store.
        return ViewModelProvider(
            fragment,
            ViewModelFactoryBuilder().add(Clock::class.java) { Clock() }
                .build()
        )[Clock::class.java].also { stickyPlayerState ->
            stickyPlayerState.attach(stickyVideoRelay)
        }
    }

    /**
     * The relay stays open when the sticky video setting is on or the watchStickyVideo toggle is on.
     * blockingGet waits on the calling thread for the flag, and `== true` treats a null result as
     * off.
     */
    @Provides
    fun provideStickyVideoRelay(serviceSubcomponent: AppComponent2): Subject<Any> {
        // When sticky video is off, the relay is handed out already completed
        return if (serviceSubcomponent.developmentFeatures().getWatchStickyVideo().blockingGet() == true ||
            FeatureToggleParser.isEnabled(
                FeatureToggleParser.parse(
                    serviceSubcomponent.resourceLoader.feature("watchStickyVideo")
                )
            )
        ) {
            // Because || short-circuits, the watchStickyVideo resource is only parsed when the
            // development setting is not true. An open PublishSubject delivers only items emitted
            // after a subscriber joins.
            PublishSubject.create<Any>()
        } else {
            // Subscribers to a completed PublishSubject receive onComplete at once and no items,
            // and any later onNext calls are ignored.
            PublishSubject.create<Any>().apply { onComplete() }
        }
    }

    /**
     * The Provider has no type argument, so the cast to ComponentBinder2 is checked only at
     * runtime. It throws ClassCastException if the provided object is of another type.
     */
    @Provides
    fun provideRegularStackedBinder(videoComposeRegularStackedComponentBinderProvider: Provider<*>): ComponentBinding.ComponentBinder2 =
        videoComposeRegularStackedComponentBinderProvider.get() as ComponentBinding.ComponentBinder2

    /**
     * Follows the same runtime-cast pattern as the regular binder, and get() is called once per
     * provision.
     */
    @Provides
    fun provideEnhancedStackedBinder(videoComposeEnhancedStackedComponentBinderProvider: Provider<*>): ComponentBinding.ComponentBinder2 =
        videoComposeEnhancedStackedComponentBinderProvider.get() as ComponentBinding.ComponentBinder2

    @Provides
    fun createVideoPlayerBinder(
        playerViewModelFactory: Resolver,
        videoFocusManager: Config2,
        componentActionHandler: ComponentActionSink,
        autoPlaySettingsRepository: AutoPlayStateProvider,
        scrollStateProvider: DefaultLazyContainerScrollStateProvider,
        disablePlaybackRepository: AutoPlayStateProvider,
        navigatorSubcomponent: AppComponent,
        uriFactory: ComponentPlayerState,
        serviceSubcomponent: AppComponent2
    ): ComponentBinding.ComponentBinder2 {
        // The action handler is passed as its onAction member, not as the handler itself. The
        // navigator contributes only its webUrlNavigator.
        return VideoEnhancedStackedBinder(
            playerViewModelFactory,
            videoFocusManager,
            autoPlaySettingsRepository,
            componentActionHandler.onAction,
            scrollStateProvider,
            navigatorSubcomponent.webUrlNavigator,
            uriFactory,
            serviceSubcomponent.run {
                // The toggles are read from the resource loader each time this provider runs, not
                // cached in the module.
                var parseToggle = FeatureToggleParser.parse(resourceLoader.feature("playerReuse"))
                var reuseEnabled = FeatureToggleParser.isEnabled(parseToggle)

                // parseToggle is reused for the second toggle. reuseEnabled already holds the
                // first result, so reassigning parseToggle leaves that flag unchanged.
                parseToggle = FeatureToggleParser.parse(resourceLoader.feature("videoPlaylist"))
                val playlistEnabled = FeatureToggleParser.isEnabled(parseToggle)

                // The first flag and playerReuse both take the playerReuse toggle; only
                // videoPlaylist reads its own toggle.
                VideoPlayerFeatureFlags(
                    immersiveModeControl = reuseEnabled,
                    playerReuse = reuseEnabled,
                    videoPlaylist = playlistEnabled
                )
            },
            disablePlaybackRepository
        )
    }

    /**
     * Both binders are registered for AbstractContent in the STACKED layout. Grid cards go to the
     * first parameter and enhanced cards to the second, so argument order decides which binder
     * serves which card.
     */
    @Provides
    fun createBinderRegistry(
        videoRegularStackedBinder: ComponentBinding.ComponentBinder2,
        videoEnhancedStackedBinder: ComponentBinding.ComponentBinder2
    ) = ComponentRegistry.Builder().apply {
        register(
            ContentBlock.Card2.GridCard::class.java,
            CardLayout.STACKED,
            AbstractContent::class.java,
            videoRegularStackedBinder
        )

        register(
            ContentBlock.Card2.EnhancedCard::class.java,
            CardLayout.STACKED,
            AbstractContent::class.java,
            videoEnhancedStackedBinder
        )
    }

    /**
     * Takes the same inputs and feature flags as the enhanced binder. It adds the sticky player
     * state, the picture-in-picture subject and the mute service (the image ids are unread).
     */
    @Provides
    fun createPictureInPictureBinder(
        playerViewModelFactory: Resolver,
        videoFocusManager: Config2,
        componentActionHandler: ComponentActionSink,
        autoPlaySettingsRepository: AutoPlayStateProvider,
        scrollStateProvider: DefaultLazyContainerScrollStateProvider,
        disablePlaybackRepository: AutoPlayStateProvider,
        navigatorSubcomponent: AppComponent,
        uriFactory: ComponentPlayerState,
        abcImageResourceIdProvider: ImageResourceIdProvider,
        serviceSubcomponent: AppComponent2,
        stickyPlayerStateManager: Clock,
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>
    ): ComponentBinding.ComponentBinder2 {
        // Argument order differs from the enhanced binder: the action handler comes before the
        // focus manager, and the disable-playback repository comes before the uri factory.
        return PictureInPictureComponentBinder(
            playerViewModelFactory,
            componentActionHandler.onAction,
            videoFocusManager,
            autoPlaySettingsRepository,
            scrollStateProvider,
            navigatorSubcomponent.webUrlNavigator,
            disablePlaybackRepository,
            uriFactory,
            stickyPlayerStateManager,
            pictureInPictureSubject,
            serviceSubcomponent.run {
                // Uses the same flag derivation as createVideoPlayerBinder, so both binders get
                // matching flags when the resource values are the same.
                var parseToggle = FeatureToggleParser.parse(resourceLoader.feature("playerReuse"))
                var reuseEnabled = FeatureToggleParser.isEnabled(parseToggle)

                parseToggle = FeatureToggleParser.parse(resourceLoader.feature("videoPlaylist"))
                val playlistEnabled = FeatureToggleParser.isEnabled(parseToggle)

                VideoPlayerFeatureFlags(
                    immersiveModeControl = reuseEnabled,
                    playerReuse = reuseEnabled,
                    videoPlaylist = playlistEnabled
                )
            },
            serviceSubcomponent.muteService()
        )
    }
}
