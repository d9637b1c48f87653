package app.di8

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.cards2.ContentBlock as CardModel
import app.feed.component.ComponentConfigurationContextRepository
import app.content.AbstractContent
import app.di.AppComponent
import app.di.ServiceSubcomponent
import app.lookup.Resolver
import app.calvifen.AutoPlayStateProvider
import cards.lists.DefaultLazyContainerScrollStateProvider
import actions.ComponentActionSink
import binding.ComponentBinding
import components.ComponentCatalog
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.Subject
import app.featuretoggles.FeatureToggleParser
import focus.Config2
import images.ImageResourceIdProvider
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import stickyvideo.StickyVideoStackedBinder
import video.compose.binder.Clock
import video.UriFactory
import video.compose.binder.VideoEnhancedStackedBinder
import video.compose.binder.VideoPlayerFeatureFlags
import viewmodelfactory.ViewModelFactoryBuilder as Factory

/**
 * Injection for video binding used in app
 */
@Module
class VideoBindingModule {

  /**
   * Grid and enhanced cards under the STACKED configuration for AbstractContent each map to their
   * own binder.
   */
  @Provides
  fun provideBinderRegistry(
    videoRegularStackedBinder: ComponentBinding.Binder,
    videoEnhancedStackedBinder: ComponentBinding.Binder
  ): ComponentCatalog.Builder {
    return ComponentCatalog.Builder().apply {
      register(CardModel.Card2.GridCard::class.java,
        ComponentConfigurationContextRepository.STACKED,
        AbstractContent::class.java,
        videoRegularStackedBinder)
      register(CardModel.Card2.EnhancedCard::class.java,
        ComponentConfigurationContextRepository.STACKED,
        AbstractContent::class.java,
        videoEnhancedStackedBinder
      )
    }
  }

  @Provides
  fun provideEnhancedVideoBinder(videoComposeEnhancedStackedComponentBinderProvider: Provider<ComponentBinding.Binder>): ComponentBinding.Binder {
    // Provider.get() builds the binding when this method runs, not when the provider is injected.
    return videoComposeEnhancedStackedComponentBinderProvider.get()
  }

  @Provides
  fun provideRegularVideoBinder(videoComposeRegularStackedComponentBinderProvider: Provider<ComponentBinding.Binder>): ComponentBinding.Binder {
    return videoComposeRegularStackedComponentBinderProvider.get()
  }

  @Provides
  fun provideStickyPlayerStateManager(
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycle: Lifecycle,
    stickyVideoRelay: Subject<Boolean>
  ): Clock {
    // The factory is used only if the owner holds no Clock yet, but bind runs on
    // every provision, including on a retained instance, with the current lifecycle.
    val providerFactory = Factory()
      .add(Clock::class.java) {
        Clock()
      }
      .build()

    val mediaPlayerManager = ViewModelProvider(viewModelStoreOwner, providerFactory)
      .get(Clock::class.java)
    mediaPlayerManager.bind(stickyVideoRelay, lifecycle)
    return mediaPlayerManager
  }

  @Provides
  fun provideStickyVideoRelay(serviceSubcomponent: ServiceSubcomponent): Subject<Boolean> {
    // Without the personalization opt-in or the feature flag, the relay is handed out already completed.
    return if (serviceSubcomponent.getPersonalization().isEnabled().blockingGet() == true ||
               FeatureToggleParser.isEnabled(
                 FeatureToggleParser.parse(serviceSubcomponent.getFeatureFlags().getFlag(
                   "watchStickyVideo")))) {
      PublishSubject.create<Boolean>()
    } else {
      // A completed PublishSubject ignores later onNext calls and only signals completion to new
      // subscribers, so sticky player state receives no values.
      PublishSubject.create<Boolean>().also { it.onComplete() }
    }
  }

  @Provides
  fun provideVideoStackedBinder(
    playerViewModelFactory: Resolver,
    videoFocusManager: Config2,
    componentActionHandler: ComponentActionSink,
    autoPlaySettingsRepository: AutoPlayStateProvider,
    scrollStateProvider: DefaultLazyContainerScrollStateProvider,
    disablePlaybackRepository: AutoPlayStateProvider,
    navigatorSubcomponent: AppComponent,
    uriFactory: UriFactory,
    serviceSubcomponent: ServiceSubcomponent
  ): ComponentBinding.Binder {
    // Flags are read and parsed on every provision, so binders created later see the flag values
    // current at that time.
    val isPlayerReuseEnabled =
      FeatureToggleParser.isEnabled(
        FeatureToggleParser.parse(serviceSubcomponent.getFeatureFlags().getFlag(
          "playerReuse")))
    val isVideoPlaylistEnabled =
      FeatureToggleParser.isEnabled(
        FeatureToggleParser.parse(serviceSubcomponent.getFeatureFlags().getFlag(
          "videoPlaylist")))
    // The player reuse flag fills the first two VideoPlayerFeatureFlags slots, and the playlist
    // flag fills the third.
    return VideoEnhancedStackedBinder(
      playerViewModelFactory,
      videoFocusManager,
      autoPlaySettingsRepository,
      componentActionHandler.onAction,
      scrollStateProvider,
      navigatorSubcomponent.navigator,
      uriFactory,
      VideoPlayerFeatureFlags(
        isPlayerReuseEnabled,
        isPlayerReuseEnabled,
        isVideoPlaylistEnabled),
      disablePlaybackRepository)
  }

  @Provides
  fun provideEnhancedStackedBinder(
    playerViewModelFactory: Resolver,
    videoFocusManager: Config2,
    componentActionHandler: ComponentActionSink,
    autoPlaySettingsRepository: AutoPlayStateProvider,
    scrollStateProvider: DefaultLazyContainerScrollStateProvider,
    disablePlaybackRepository: AutoPlayStateProvider,
    navigatorSubcomponent: AppComponent,
    uriFactory: UriFactory,
    abcImageResourceIdProvider: ImageResourceIdProvider,
    serviceSubcomponent: ServiceSubcomponent,
    stickyPlayerStateManager: Clock,
    pictureInPictureSubject: BehaviorSubject<Boolean>
  ): ComponentBinding.Binder {
    val isPlayerReuseEnabled =
      FeatureToggleParser.isEnabled(
        FeatureToggleParser.parse(serviceSubcomponent.getFeatureFlags().getFlag(
          "playerReuse")))
    val isVideoPlaylistEnabled =
      FeatureToggleParser.isEnabled(
        FeatureToggleParser.parse(serviceSubcomponent.getFeatureFlags().getFlag(
          "videoPlaylist")))
    val muteService = serviceSubcomponent.muteService

    // Unlike the regular stacked binder, this one also gets the sticky player state, image ids,
    // the picture-in-picture subject and the mute service.
    return StickyVideoStackedBinder(
      playerViewModelFactory,
      videoFocusManager,
      autoPlaySettingsRepository,
      componentActionHandler.onAction,
      scrollStateProvider,
      navigatorSubcomponent.navigator,
      uriFactory,
      VideoPlayerFeatureFlags(isPlayerReuseEnabled, isPlayerReuseEnabled, isVideoPlaylistEnabled),
      stickyPlayerStateManager,
      disablePlaybackRepository,
      abcImageResourceIdProvider,
      pictureInPictureSubject,
      muteService)
  }
}
