package app.di.factory2

import io.reactivex.subjects.Subject
import app.di.AppComponent
import app.di.AppSessionComponent
import app.di.SessionComponent as SessionInjector
import app.epe.EpeEventRelay
import theme.CustomTheme
import com.evtetec.velmedex.extendedplayer.ExtendedPlayerActivity
import io.reactivex.subjects.PublishSubject

/**
 * A module providing dependencies required by [ExtendedPlayerActivity].
 */
class ExtendedPlayerModule {

    /**
     * Gathers the courier, breadcrumber, video navigator and cast state from three subcomponents
     * into one dependencies object.
     */
    fun createPlayerComponent(
        telemetrySubcomponent: SessionInjector,
        navigatorSubcomponent: AppComponent,
        castSubcomponent: AppSessionComponent,
        customThemeConfiguration: CustomTheme,
    ): ExtendedPlayerDependencies {
        return ExtendedPlayerDependencies(
            courier = telemetrySubcomponent.courier(),
            breadCrumber = telemetrySubcomponent.getAuth(),
            extendedPlayerNavigator = navigatorSubcomponent.getVideoNavigator(),
            playbackTracker = castSubcomponent.getCastSession(),
            customThemeConfiguration = customThemeConfiguration,
        )
    }

    fun createPlayerModule(
        activity: ExtendedPlayerActivity,
        castSubcomponent: AppSessionComponent,
    ): ContentViewSource {
        // The screen's launch extras are read from the activity alone.
        return ContentViewSource(
            fragmentActivity = activity,
        )
    }

    /**
     * Each call creates a new relay instance.
     */
    fun createEpeRelay(): EpeEventRelay = EpeEventRelay()

    /**
     * Each call creates a new PublishSubject, which replays nothing, so subscribers see only
     * events sent after they subscribe.
     */
    fun createSubject(): Subject<Any> = PublishSubject.create<Any>()

}
