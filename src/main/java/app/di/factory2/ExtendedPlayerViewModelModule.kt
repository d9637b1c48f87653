/*
 * Creates the extended player's view model and the objects it is built from. The provide methods
 * build the default view state, the playlist controller, and the result, side-effect and
 * view-state factories. getExtendedPlayerViewModel then takes that state plus Providers of the
 * factories and asks a ViewModelProvider for the ExtendedPlayerViewModel. Its initializer calls
 * the private companion helper, which gives the view model a one-argument error callback that
 * forwards to the supplied exception handler, tagged with the view model's class name.
 */
package app.di.factory2

import a1.ExtendedPlayerViewModel
import a1.ExtendedPlayerViewState
import a1.ResultFactory
import a1.SideEffectFactory
import a1.ViewStateFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.AppSessionComponent
import playlist.control.PlaylistController
import viewmodelfactory.ViewModelFactoryBuilder
import courier.Courier
import app.player.state.PlaylistNavigator
import javax.inject.Provider
import playback.PlaybackTrigger
import time.TimeFormatter
import component.PlayerComponent
import app.analytics3.AppConfig
import x0.PlayerResult

class ExtendedPlayerViewModelModule {

    fun provideDefaultViewState(
        videoId: String,
        selectedPlaylistId: String?,
        startType: String,
        autoPlayMode: Boolean,
        selectedQualityLevel: String?
    ): ExtendedPlayerViewState {
        // selectedQualityId always starts at Source.Default. The playlist and quality-level
        // arguments are stored as playlistId and targetQualityLevel, and startType is converted by
        // TimeFormatter.format with PlaybackTrigger.MANUAL.
        return ExtendedPlayerViewState(
            videoId = videoId,
            playlistId = selectedPlaylistId,
            autoPlayMode = autoPlayMode,
            targetQualityLevel = selectedQualityLevel,
            selectedQualityId = ExtendedPlayerViewState.Source.Default,
            startType = TimeFormatter.format(
                startType,
                PlaybackTrigger.MANUAL
            )
        )
    }

    fun providePlaylistState(
        playlistStateHolder: PlaylistNavigator
    ): PlayerComponent {
        return PlaylistController(playlistStateHolder = playlistStateHolder)
    }

    fun provideResultFactory(
        castSubcomponent: AppSessionComponent,
        courier: Courier,
        builder: PlayerResult.ResultBuilder
    ): ResultFactory {
        // castManager() is read from the session component each time a factory is built.
        return ResultFactory(
            castSubcomponent.castManager(),
            courier,
            builder
        )
    }

    fun provideSideEffectFactory(): SideEffectFactory {
        return SideEffectFactory()
    }

    fun getExtendedPlayerViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        resultFactory: Provider<ResultFactory>,
        viewStateFactory: Provider<ViewStateFactory>,
        defaultViewState: ExtendedPlayerViewState,
        sideEffectFactory: Provider<SideEffectFactory>,
        exceptionHandler: (String, Throwable) -> Unit,
        breadCrumber: AppConfig
    ): ExtendedPlayerViewModel {
        // ViewModelProvider.get returns the instance already held in the owner's store if there is
        // one, so the initializer only runs the first time. Later calls with the same owner, such
        // as after a configuration change, get the existing view model, and the arguments passed
        // here are not used.
        return ViewModelProvider(
            viewModelStoreOwner,
            ViewModelFactoryBuilder()
                .addInitializer(ExtendedPlayerViewModel::class.java, {
                    // The Providers are resolved only here, so the factories are created just when
                    // a new view model is needed.
                    createExtendedPlayerViewModel(
                        resultFactory,
                        viewStateFactory,
                        defaultViewState,
                        sideEffectFactory,
                        breadCrumber,
                        exceptionHandler
                    )
                })
                .build()
        ).get(ExtendedPlayerViewModel::class.java)
    }

    fun provideViewStateFactory(): ViewStateFactory {
        return ViewStateFactory()
    }

    companion object {
        @JvmStatic
        private fun createExtendedPlayerViewModel(
            resultFactory: Provider<ResultFactory>,
            viewStateFactory: Provider<ViewStateFactory>,
            defaultViewState: ExtendedPlayerViewState,
            sideEffectFactory: Provider<SideEffectFactory>,
            breadCrumber: AppConfig,
            exceptionHandler: (String, Throwable) -> Unit
        ): ExtendedPlayerViewModel {
            return ExtendedPlayerViewModel(
                resultFactory.get(),
                viewStateFactory.get(),
                defaultViewState,
                sideEffectFactory.get(),
                { t: Throwable -> reportError(exceptionHandler, t) },
                breadCrumber
            )
        }

        @JvmStatic
        private fun reportError(exceptionHandler: (String, Throwable) -> Unit, throwable: Throwable) {
            exceptionHandler(ExtendedPlayerViewModel::class.java.name, throwable)
        }
    }
}
