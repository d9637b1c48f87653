package app.monitoring

import completable.createCompletable
import emitter.completeSafely
import io.reactivex.Completable
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User
import io.sentry.w0_2
import net.ConnectivityHelper

class SentryDelegate(
    private val connectivityService: ConnectivityHelper
) {

    fun captureWithLevel(throwable: Throwable, eventLevel: TeamAssemblyEvent) {
        Sentry.captureException(throwable) { scope: w0_2 ->
            scope.c(eventLevel.toSentryLevel())
        }
    }

    fun captureException(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    fun initializeAsync(params: SentryParams): Completable {
        return createCompletable { emitter ->
            if (!Sentry.x()) {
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
            options.setTag("installId", params.installId)
            options.setTag("sessionID", params.sessionId)
            options.tracesSampleRate = null // Tracing disabled
            // A TeamAssemblyEvent hint overrides the event level. Returning null drops the event,
            // so nothing is sent while the device reports no network.
            options.setBeforeSend { event, hint ->
                (hint as? TeamAssemblyEvent)?.let {
                    event.setLevel(it.toSentryLevel())
                }
                if (connectivityService.isNetworkConnected()) event else null
            }
        }
        // The user is set after init so it applies to the configured SDK.
        setUser(params.swid)
        Sentry.m()
    }

    private fun clearUser(scope: w0_2) {
        scope.e(null)
    }

    fun setUser(swid: String) {
        Sentry.o { scope ->
            clearUser(scope)
        }
        val user = User().apply { p(swid) }
        Sentry.setUser(user)
    }

    /**
     * The when has no else branch, so every new TeamAssemblyEvent value must be mapped here before
     * this compiles.
     */
    fun TeamAssemblyEvent.toSentryLevel() = when (this) {
        TeamAssemblyEvent.DEBUG -> SentryLevel.DEBUG
        TeamAssemblyEvent.INFO -> SentryLevel.INFO
        TeamAssemblyEvent.WARNING -> SentryLevel.WARNING
        TeamAssemblyEvent.ERROR -> SentryLevel.ERROR
        TeamAssemblyEvent.FATAL -> SentryLevel.FATAL
    }
}
