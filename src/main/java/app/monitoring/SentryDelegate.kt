/*
 * Wraps the Sentry SDK. It initializes the SDK with production settings, sets the user, and
 * forwards captured exceptions with an optional severity. initializeAsync wraps initializeSdk in a
 * Completable that skips setup when Sentry is already enabled. initializeSdk ends by setting the
 * user from swid and starting a session. LogLevel values are mapped to SentryLevel both for
 * per-event scopes and for the beforeSend hint.
 */
package app.monitoring

import completable.createCompletable
import emitter.completeSafely
import io.reactivex.Completable
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User
import net.ConnectivityHelper

class SentryDelegate(
    private val connectivityService: ConnectivityHelper
) {

    fun captureWithLevel(throwable: Throwable, eventLevel: LogLevel) {
        // The scope callback sets the level for this one event only and leaves the global scope
        // unchanged.
        Sentry.captureException(throwable) { scope: IScope ->
            scope.level = eventLevel.toSentryLevel()
        }
    }

    fun captureException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    fun initializeAsync(params: SentryParams): Completable {
        return createCompletable { emitter ->
            if (!Sentry.isEnabled()) {
                initializeSdk(params)
            }
            emitter.completeSafely()
        }
    }

    fun initializeSdk(params: SentryParams) {
        SentryAndroid.init(params.applicationContext) { options ->
            options.enableAllAutoBreadcrumbs(false)
            options.dsn = params.dataSourceName
            options.isDebug = false
            options.dist = params.brandName
            options.environment = "production"
            // Tags set on the options are attached to every event the SDK sends.
            options.setTag("installId", params.installId)
            options.setTag("sessionID", params.sessionId)
            options.tracesSampleRate = null // Tracing disabled
            // A LogLevel hint overrides the event level. Returning null drops the event,
            // so nothing is sent while the device reports no network.
            options.setBeforeSend { event, hint ->
                (hint as? LogLevel)?.let {
                    event.setLevel(it.toSentryLevel())
                }
                if (connectivityService.isNetworkConnected()) event else null
            }
        }
        setUser(params.swid)
        Sentry.startSession()
    }

    private fun clearUser(scope: IScope) {
        scope.user = null
    }

    fun setUser(swid: String) {
        // Clears the scope's user first, then sets a new user that holds only the id.
        Sentry.configureScope { scope ->
            clearUser(scope)
        }
        val user = User().apply { id = swid }
        Sentry.setUser(user)
    }

    /**
     * The when has no else branch, so every new LogLevel value must be mapped here before
     * this compiles.
     */
    fun LogLevel.toSentryLevel() = when (this) {
        LogLevel.DEBUG -> SentryLevel.DEBUG
        LogLevel.INFO -> SentryLevel.INFO
        LogLevel.WARNING -> SentryLevel.WARNING
        LogLevel.ERROR -> SentryLevel.ERROR
        LogLevel.FATAL -> SentryLevel.FATAL
    }
}
