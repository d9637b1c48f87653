package app.di

import android.app.Application
import android.widget.Toast
import app.cast.NetworkConnectivity
import app.cast.castContext
import app.cast.session.CastErrorHandler
import app.cast.session.SessionErrorListener
import app.config3.CastSettings
import app.lifecycle.AppLifecycle
import app.playback3.CastStateProvider

/**
 * The cast services of CastComponent: the session error handler, the cast settings, whether cast is
 * turned on, and the state of the cast session.
 */
class AppServicesModule2 {

    /**
     * Session errors are shown as a toast while the user sees the app; in the background they are
     * dropped.
     */
    fun provideCastErrorHandler(
        application: Application,
        appLifecycle: AppLifecycle,
        sessionErrorListener: SessionErrorListener,
    ): CastErrorHandler =
        CastErrorHandler(application, sessionErrorListener) { message ->
            if (appLifecycle.isInForeground) {
                Toast.makeText(application, message, Toast.LENGTH_LONG).show()
            }
        }

    fun provideCastSettingsRepository(application: Application, castEnabled: Boolean): CastSettings =
        CastSettings(application, castEnabled)

    /**
     * Reads the stored setting (or its default) once, when the component is built.
     */
    fun provideCastEnabled(castSettings: CastSettings): Boolean =
        castSettings.getCastEnabled().blockingGet()

    /**
     * The cast state over the framework's shared context; where the framework can't start, the
     * state is never connected.
     */
    fun provideSessionStore(application: Application): NetworkConnectivity =
        CastStateProvider(castContext(application).firstElement().onErrorComplete().cache())
}
