/*
 * Dagger module that supplies the objects the player fragment's video cards need. It assembles the
 * shared player dependencies from the fragment, the courier and the app-level component. A
 * Resolver captures those dependencies and builds a new player component for each player id. The
 * focus manager combines the volume key event stream, the auto-play settings and a focus view
 * model kept in the fragment's ViewModel store. The uri factory is built from the app's uri scheme
 * string.
 */
package app.video.di

import helpers.StringHelper
import androidx.lifecycle.ViewModelProvider
import app.calvifen.AutoPlayStateProvider
import app.content.DefaultFeatureContext
import app.di.AppComponent2
import app.di.DefaultUriFactory as VideoUriBuilder
import app.lookup.Resolver
import viewmodelfactory.ViewModelFactoryBuilder
import prinotia.PrinoTiaToolbarFragment
import courier.Courier
import dagger.Module
import dagger.Provides
import resources.R.string as StringRes
import io.reactivex.Observable
import focus.Config2
import focus.Config2Impl as VideoFocusManager
import focus.Config2Model as VideoPlayerFocusManagerViewModel
import app.events4.PlaybackEvent
import ub.PlayerDependencies
import player.PlayerComponent.Builder as PlayerComponentBuilder
import video.compose.binder.ComponentPlayerState

@Module
class PlayerFragmentModule {

    /**
     * Every player shares these dependencies: the fragment keeps the players' view models, the
     * courier takes their events, and the services come from the app-level component.
     */
    @Provides
    fun createFeatureContext(
        fragment: PrinoTiaToolbarFragment,
        serviceSubcomponent: AppComponent2,
        courier: Courier,
        featureContextBuilder: DefaultFeatureContext.Builder
    ): PlayerDependencies {

        return PlayerDependencies(
            viewModelStoreOwner = fragment,
            courier = courier,
            featureContextBuilder = featureContextBuilder,
            mediaService = serviceSubcomponent.mediaService(),
            mediaMetadataRepository = serviceSubcomponent.mediaMetadataRepository(),
            okHttpClient = serviceSubcomponent.okHttpClient(),
            saveMediaService = serviceSubcomponent.saveMediaService(),
            muteService = serviceSubcomponent.muteService()
        )
    }

    /**
     * The same builder instance is reconfigured on every call and gets the same PlayerDependencies
     * each time. Only the player id differs between the components it builds.
     */
    @Provides
    fun providePlayerFactory(dependencies: PlayerDependencies, builder: PlayerComponentBuilder): Resolver =
        Resolver { playerId ->
            builder.dependencies(dependencies).playerId(playerId).build().viewModel()
        }

    /**
     * The scheme string is resolved once, when this provider runs, and the factory keeps that
     * value.
     */
    @Provides
    fun provideUriFactory(stringHelper: StringHelper): ComponentPlayerState =
        VideoUriBuilder(stringHelper.resolveString(StringRes.application_uri_scheme))

    @Provides
    fun provideVideoFocusManager(
        autoPlaySettingsRepository: AutoPlayStateProvider,
        videoPlayerFocusMangerViewModel: VideoPlayerFocusManagerViewModel,
        volumeKeyPressed: Observable<PlaybackEvent>
    ): Config2 =
        VideoFocusManager(volumeKeyPressed, autoPlaySettingsRepository, videoPlayerFocusMangerViewModel)

    /**
     * ViewModelProvider returns the instance already stored for the fragment if there is one. The
     * factory lambda, and its true argument, only take effect when no instance exists yet.
     */
    @Provides
    fun provideFocusViewModel(fragment: PrinoTiaToolbarFragment): VideoPlayerFocusManagerViewModel =
        ViewModelProvider(
            fragment,
            ViewModelFactoryBuilder()
                .add(VideoPlayerFocusManagerViewModel::class.java) { VideoPlayerFocusManagerViewModel(true) }
                .build()
        )[VideoPlayerFocusManagerViewModel::class.java]
}
