/*
 * Assembles the video card binders for Dagger and registers them in a ComponentCatalog.Builder
 * under the STACKED layout. Each binder is built in a provision qualified as regularStacked or
 * enhancedStacked, then re-exposed under the regular and enhanced names through a Provider, and
 * the catalog maps GridCard to the regular one and EnhancedCard to the enhanced one. Feature
 * toggles for player reuse and playlists are parsed at construction time and passed as fixed
 * flags. The enhanced path also receives a Clock retained in the ViewModelStoreOwner and attached
 * to a relay whose state depends on a development setting and a toggle.
 */
package app.di8

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.cards2.ContentBlock as CardModel
import cards.CardLayout as ComponentConfigurationContextRepository
import app.content.AbstractContent
import app.di.AppComponent
import app.di.AppComponent2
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
import javax.inject.Named
import javax.inject.Provider
import velmedex.video.StickyPlayerComponentBinder as StickyVideoStackedBinder
import app.events4.PictureInPictureModeChanged
import video.compose.binder.Clock
import video.UriFactory
import video.VideoComposeEnhancedStackedComponentBinder as VideoEnhancedStackedBinder
import video.compose.binder.VideoPlayerFeatureFlags
import viewmodelfactory.ViewModelFactoryBuilder as Factory

/**
 * Injection for video binding used in app
 */
@Module
class VideoBindingModule {

  @Provides
  fun provideBinderRegistry(
    @Named("regular") videoRegularStackedBinder: ComponentBinding.ComponentBinder2,
    @Named("enhanced") videoEnhancedStackedBinder: ComponentBinding.ComponentBinder2
  ): ComponentCatalog.Builder {
    // Both registrations share the STACKED layout and the AbstractContent content class and differ
    // only in card type and binder.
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
  @Named("enhanced")
  fun provideEnhancedVideoBinder(@Named("enhancedStacked") videoComposeEnhancedStackedComponentBinderProvider: Provider<ComponentBinding.ComponentBinder2>): ComponentBinding.ComponentBinder2 {
    // Calls get on the qualified Provider each time this method runs, so the enhancedStacked
    // binding is resolved only at that point and not when the graph is built.
    return videoComposeEnhancedStackedComponentBinderProvider.get()
  }

  @Provides
  @Named("regular")
  fun provideRegularVideoBinder(@Named("regularStacked") videoComposeRegularStackedComponentBinderProvider: Provider<ComponentBinding.ComponentBinder2>): ComponentBinding.ComponentBinder2 {
    // Same indirection as the enhanced binder: resolves the regularStacked binding on demand.
    return videoComposeRegularStackedComponentBinderProvider.get()
  }

  @Provides
  fun provideStickyPlayerStateManager(
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycle: Lifecycle,
    stickyVideoRelay: Subject<Any>
  ): Clock {
    // The factory is used only if the owner holds no Clock yet, but attach runs on
    // every provision, including on a retained instance; the Clock drops the relay when cleared.
    val providerFactory = Factory()
      .add(Clock::class.java) {
        Clock()
      }
      .build()

    // ViewModelProvider keys the instance by class in the owner's store, so the same Clock is
    // returned across provisions and configuration changes for that owner.
    val mediaPlayerManager = ViewModelProvider(viewModelStoreOwner, providerFactory)
      .get(Clock::class.java)
    mediaPlayerManager.attach(stickyVideoRelay)
    return mediaPlayerManager
  }

  /**
   * blockingGet waits on the calling thread for the development setting; a null result counts as
   * off through the == true check, and when the setting is on, the watchStickyVideo toggle is not
   * read at all.
   */
  @Provides
  fun provideStickyVideoRelay(serviceSubcomponent: AppComponent2): Subject<Any> {
    // Without the personalization opt-in or the feature flag, the relay is handed out already completed.
    return if (serviceSubcomponent.developmentFeatures().getWatchStickyVideo().blockingGet() == true ||
               FeatureToggleParser.isEnabled(
                 FeatureToggleParser.parse(serviceSubcomponent.featureToggleRepository().feature(
                   "watchStickyVideo")))) {
      // A live subject: only subscribers present when a value is emitted receive it.
      PublishSubject.create<Any>()
    } else {
      // Subscribers of a completed PublishSubject get only onComplete and later onNext calls are
      // ignored, so nothing emitted through this relay reaches any subscriber.
      PublishSubject.create<Any>().also { it.onComplete() }
    }
  }

  @Provides
  @Named("regularStacked")
  fun provideVideoStackedBinder(
    playerViewModelFactory: Resolver,
    videoFocusManager: Config2,
    componentActionHandler: ComponentActionSink,
    autoPlaySettingsRepository: AutoPlayStateProvider,
    scrollStateProvider: DefaultLazyContainerScrollStateProvider,
    disablePlaybackRepository: AutoPlayStateProvider,
    navigatorSubcomponent: AppComponent,
    uriFactory: UriFactory,
    serviceSubcomponent: AppComponent2
  ): ComponentBinding.ComponentBinder2 {
    // Toggle values are captured once here, so a later change to playerReuse or videoPlaylist
    // reaches only binders provided after it.
    val isPlayerReuseEnabled =
      FeatureToggleParser.isEnabled(
        FeatureToggleParser.parse(serviceSubcomponent.featureToggleRepository().feature(
          "playerReuse")))
    val isVideoPlaylistEnabled =
      FeatureToggleParser.isEnabled(
        FeatureToggleParser.parse(serviceSubcomponent.featureToggleRepository().feature(
          "videoPlaylist")))
    // autoPlaySettingsRepository and disablePlaybackRepository both come from the one unqualified
    // AutoPlayStateProvider binding.
    return VideoEnhancedStackedBinder(
      playerViewModelFactory,
      videoFocusManager,
      autoPlaySettingsRepository,
      componentActionHandler.onAction,
      scrollStateProvider,
      navigatorSubcomponent.webUrlNavigator,
      uriFactory,
      VideoPlayerFeatureFlags(
        isPlayerReuseEnabled,
        isPlayerReuseEnabled,
        isVideoPlaylistEnabled),
      disablePlaybackRepository)
  }

  @Provides
  @Named("enhancedStacked")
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
    serviceSubcomponent: AppComponent2,
    stickyPlayerStateManager: Clock,
    pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>
  ): ComponentBinding.ComponentBinder2 {
    // Reads the toggles independently of provideVideoStackedBinder, so the two binders can hold
    // different flags if a toggle changes between their provisions.
    val isPlayerReuseEnabled =
      FeatureToggleParser.isEnabled(
        FeatureToggleParser.parse(serviceSubcomponent.featureToggleRepository().feature(
          "playerReuse")))
    val isVideoPlaylistEnabled =
      FeatureToggleParser.isEnabled(
        FeatureToggleParser.parse(serviceSubcomponent.featureToggleRepository().feature(
          "videoPlaylist")))
    val muteService = serviceSubcomponent.muteService

    // Unlike the regular stacked binder, this one also gets the sticky player state, the
    // picture-in-picture subject and the mute service (the image ids are the feed's, unread here).
    return StickyVideoStackedBinder(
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
      VideoPlayerFeatureFlags(isPlayerReuseEnabled, isPlayerReuseEnabled, isVideoPlaylistEnabled),
      muteService)
  }
}
