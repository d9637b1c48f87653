package app.video.di

import helpers.StringHelper
import androidx.lifecycle.ViewModelProvider
import app.calvifen.AutoPlayStateProvider
import app.content.DefaultFeatureContext
import app.di.AppComponent2
import app.di.VideoUriBuilder
import app.lookup.Resolver
import viewmodel.ViewModelFactoryBuilder
import prinotia.PrinoTiaToolbarFragment
import courier.Courier
import dagger.Module
import dagger.Provides
import resources.StringRes
import io.reactivex.Observable
import focus.Config2
import focus.VideoFocusManager
import focus.VideoPlayerFocusManagerViewModel
import ub.PlayerDependencies
import player.PlayerComponent.PlayerComponentBuilder
import video.compose.binder.ComponentPlayerState

@Module
class PlayerFragmentModule {

    /**
     * Every player shares these dependencies. The courier is passed as playFocusAvailable, and the
     * services come from the app-level component.
     */
    @Provides
    fun createFeatureContext(
        fragment: PrinoTiaToolbarFragment,
        serviceSubcomponent: AppComponent2,
        courier: Courier,
        featureContextBuilder: DefaultFeatureContext.Builder
    ): PlayerDependencies {

        return PlayerDependencies(
            fragment = fragment,
            playFocusAvailable = courier,
            featureContext = featureContextBuilder,
            mediaService = serviceSubcomponent.mediaService(),
            mediaMetadataRepository = serviceSubcomponent.mediaMetadataRepository(),
            okHttpClient = serviceSubcomponent.okHttpClient(),
            savePlaybackService = serviceSubcomponent.saveMediaService(),
            reportRepository = serviceSubcomponent.reportRepository()
        )
    }

    /**
     * Each call builds a fresh player component for the given playerId. So two calls with the same
     * id give two separate hosts that share one PlayerDependencies.
     */
    @Provides
    fun providePlayerFactory(dependencies: PlayerDependencies, builder: PlayerComponentBuilder): Resolver =
        Resolver { playerId ->
            builder.dependencies(dependencies).playerId(playerId).build().host()
        }

    /**
     * Video URIs are built with the app's own URI scheme, read from string resources when the
     * builder is provided.
     */
    @Provides
    fun provideUriFactory(stringHelper: StringHelper): ComponentPlayerState =
        VideoUriBuilder(stringHelper.resolveString(StringRes.application_uri_scheme))

    /**
     * Focus is decided from volume key presses, the autoplay setting and the fragment-scoped focus
     * view model.
     */
    @Provides
    fun provideVideoFocusManager(
        autoPlaySettingsRepository: AutoPlayStateProvider,
        videoPlayerFocusMangerViewModel: VideoPlayerFocusManagerViewModel,
        volumeKeyPressed: Observable<*>
    ): Config2 =
        VideoFocusManager(volumeKeyPressed, autoPlaySettingsRepository, videoPlayerFocusMangerViewModel)

    /**
     * Scoping to the fragment returns the stored instance if one exists. The factory, and so the
     * true argument, only runs the first time for that fragment.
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
