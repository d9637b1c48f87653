/*
 * Builds the extended player's presenter in two steps. The controller-facing entry receives the
 * full set of screen dependencies and forwards the ones the presenter takes to createPresenter.
 * That method pulls the player controller and player settings from the screen subcomponent and
 * hands them, with the remaining arguments, to the presenter's constructor.
 */
package app.di.factory2

import androidx.fragment.app.FragmentManager
import androidx.savedstate.SavedStateRegistry
import courier.Courier
import app.di.ServiceSubcomponent
import app.events4.PictureInPictureModeChanged
import app.extendedplayer.ExtendedPlayerSubcomponent
import app.extendedplayer.ui.ExtendedPlayerPresenter
import activityhelper.ActivityHelper
import app.mediaplayer.MediaPlayerCommandRelay
import app.mediaplayer.MediaPlayerEventRelay
import app.player.state.PlaylistNavigator
import views.BasePresenter as Controller
import theme.CustomTheme
import io.reactivex.subjects.BehaviorSubject

class ExtendedPlayerPresenterModule {

    /**
     * The autoplay flag is passed on as enablePip, and customThemeConfiguration is passed on as
     * customTheme.
     */
    fun createPresenterController(
        activityHelper: ActivityHelper,
        extendedPlayerSubcomponent: ExtendedPlayerSubcomponent,
        savedStateRegistry: SavedStateRegistry,
        fragmentManager: FragmentManager,
        mediaPlayerCommandRelay: MediaPlayerCommandRelay,
        mediaPlayerEventRelay: MediaPlayerEventRelay,
        videoKey: String?,
        playlistId: String?,
        autoplay: Boolean,
        exceptionHandler: (String, Throwable?) -> Unit,
        courier: Courier,
        serviceSubcomponent: ServiceSubcomponent,
        customThemeConfiguration: CustomTheme,
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
        playlistStateHolder: PlaylistNavigator
    ): Controller =
        createPresenter(
            activityHelper,
            extendedPlayerSubcomponent,
            customThemeConfiguration,
            pictureInPictureSubject,
            exceptionHandler,
            autoplay,
            playlistStateHolder
        )

    fun createPresenter(
        activityHelper: ActivityHelper,
        screenComponent: ExtendedPlayerSubcomponent,
        customTheme: CustomTheme,
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
        exceptionHandler: (String, Throwable?) -> Unit,
        enablePip: Boolean,
        playlistStateHolder: PlaylistNavigator,
    ): ExtendedPlayerPresenter {
        // The trailing lambda adapts the two-argument exceptionHandler to a one-argument callback,
        // tagging each error with the presenter's fully qualified class name; playlistStateHolder
        // is passed by position after the named enablePip argument.
        return ExtendedPlayerPresenter(
            screenComponent.playerController(),
            activityHelper,
            customTheme,
           screenComponent.playerSettings(),
            pictureInPictureSubject,
            enablePip = enablePip,
            playlistStateHolder
        ) { e -> exceptionHandler(
            ExtendedPlayerPresenter::class.java.name,
            e
        ) }
    }
}
