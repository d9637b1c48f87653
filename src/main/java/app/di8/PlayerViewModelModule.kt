/*
 * Wires the player feature for Dagger: PlayerDependencies is assembled from the view-model owner
 * and service subcomponents, and the Resolver builds one PlayerComponent per player id from it.
 * Focus handling combines PlaybackEvents filtered from the EventPublisher, the
 * AutoPlayStateProvider and a Config2Model into a Config2Impl. The focus model comes from a
 * ViewModelProvider, so it outlives the provision and is shared by every Config2 built for the
 * same owner.
 */
package app.di8

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.content.DefaultFeatureContext
import app.di.AppSessionComponent
import app.di.DefaultUriFactory
import app.di.AppComponent2
import app.zalratia.ZalraTiaDependencies
import app.events4.EventPublisher
import app.events4.PictureInPictureModeChanged
import app.events4.PlaybackEvent
import app.lookup.Resolver
import app.calvifen.AutoPlayStateProvider
import dagger.Module
import dagger.Provides
import focus.Config2
import focus.Config2Impl
import focus.Config2Model
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import player.PlayerComponent
import ub.PlayerDependencies
import resources.R
import scroll.ScrollListener
import helpers.StringHelper
import video.UriFactory
import viewmodelfactory.ViewModelFactoryBuilder as Factory

@Module
class PlayerViewModelModule {
  @Provides
  fun provideDependencies(
    viewModelStoreOwner: ViewModelStoreOwner,
    serviceSubcomponent: AppComponent2,
    layoutDependencies: ZalraTiaDependencies,
    featureContextBuilder: DefaultFeatureContext.Builder
  ): PlayerDependencies {
    return PlayerDependencies(viewModelStoreOwner,
      layoutDependencies.parentCourier,
      featureContextBuilder,
      serviceSubcomponent.metadataRepository,
      serviceSubcomponent.mediaService,
      serviceSubcomponent.okHttpClient,
      serviceSubcomponent.saveMediaService,
      serviceSubcomponent.muteService)
  }

  @Provides
  fun provideVideoRepository(
    serviceSubcomponent: AppComponent2,
    castSubcomponent: AppSessionComponent,
    pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
    scrollListener: ScrollListener
  ) =
    AutoPlayStateProvider(serviceSubcomponent.autoPlaySettingsRepository, pictureInPictureSubject, scrollListener, castSubcomponent.getCastSession())

  @Provides
  fun provideViewModelFactory(
    dependencies: PlayerDependencies,
    builder: PlayerComponent.Builder
  ): Resolver {
    // The same injected builder is reused for every id, so dependencies and playerId are both set
    // again before each build; every resolve creates a new component and returns its view model.
    return Resolver { playerId ->
      builder.dependencies(dependencies).playerId(playerId).build().viewModel()
    }
  }

  @Provides
  fun provideUriFactory(stringHelper: StringHelper): UriFactory {
    // The URI scheme is read from string resources once, when the factory is provided.
    return DefaultUriFactory(stringHelper.getString(R.string.application_uri_scheme))
  }

  @Provides
  fun provideVideoFocusManager(
    autoPlaySettingsRepository: AutoPlayStateProvider,
    videoPlayerFocusMangerViewModel: Config2Model,
    volumeKeyPressed: Observable<PlaybackEvent>
  ): Config2 {
    return Config2Impl(
      volumeKeyPressed,
      autoPlaySettingsRepository,
      videoPlayerFocusMangerViewModel)
  }

  @Provides
  fun provideFocusManagerViewModel(viewModelStoreOwner: ViewModelStoreOwner): Config2Model {
    // The lambda runs only when the owner's store has no Config2Model yet, so the true argument
    // applies just to that first creation.
    val factory = Factory()
      .add(Config2Model::class.java) {
        Config2Model(true)
      }
      .build()

    return ViewModelProvider(viewModelStoreOwner, factory)
      .get(Config2Model::class.java)
  }

  @Provides
  fun observeEvents(relay: EventPublisher): Observable<PlaybackEvent> {
    // Narrows the relay to PlaybackEvent instances; this is the stream provideVideoFocusManager
    // receives as volumeKeyPressed.
    return relay.observe(PlaybackEvent::class.java)
  }
}
