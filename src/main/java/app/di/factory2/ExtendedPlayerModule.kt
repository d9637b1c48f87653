package app.di.factory2

import io.reactivex.subjects.Subject
import app.di.AppComponent
import app.di.AppSessionComponent
import app.di.SessionComponent as SessionInjector
import app.epe.EpeEventRelay
import app.theme.CustomTheme
import com.evtetec.velmedex.extendedplayer.ExtendedPlayerActivity
import io.reactivex.subjects.PublishSubject

/**
 * A module providing dependencies required by [ExtendedPlayerActivity].
 */
class ExtendedPlayerModule {

    /**
     * Gathers the courier, session version, player configuration and media player from three
     * subcomponents into one dependencies object.
     */
    fun createPlayerComponent(
        telemetrySubcomponent: SessionInjector,
        navigatorSubcomponent: AppComponent,
        castSubcomponent: AppSessionComponent,
        customThemeConfiguration: CustomTheme,
    ): ExtendedPlayerDependencies {
        return ExtendedPlayerDependencies(
            localCourier = telemetrySubcomponent.courier(),
            sessionVersionProvider = telemetrySubcomponent.sessionVersionProvider(),
            playerConfigurationProvider = navigatorSubcomponent.playerConfigurationProvider(),
            customMediaPlayer = castSubcomponent.customMediaPlayer(),
            customTheme = customThemeConfiguration,
        )
    }

    fun createPlayerModule(
        activity: ExtendedPlayerActivity,
        castSubcomponent: AppSessionComponent,
    ): ContentViewSource {
        // Here the media player is unwrapped from customMediaPlayer, while createPlayerComponent
        // keeps the wrapper itself.
        return ContentViewSource(
            fragmentActivity = activity,
            customMediaPlayer = castSubcomponent.customMediaPlayer().mediaPlayer(),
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
