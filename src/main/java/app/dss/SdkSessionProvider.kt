/*
 * Creates one SDK session lazily and shares it with every caller. Creation runs inside a deferred
 * Single on the first subscription. cache() then gives later subscribers that same session, or the
 * same error if creation threw. Each public accessor maps the shared session to one of its APIs or
 * sub-SDKs, so no accessor creates a second session. readySession also resets a session whose
 * state is expired, failed or logged out before handing it on.
 */
package app.dss

import android.app.Application
import app.rx.emitError
import app.rx.emitSuccess
import com.jalnovo.sdk.Session
import com.jalnovo.sdk.android.PluginBootstrap
import com.jalnovo.sdk.android.SdkSession
import com.jalnovo.sdk.bookmarks.BookmarkPlugin
import com.jalnovo.sdk.bookmarks.BookmarksApi
import com.jalnovo.sdk.bookmarks.BookmarksPluginExtra
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import com.jalnovo.sdk.plugin.PluginApi
import com.jalnovo.sdk.session.SessionState
import io.reactivex.Completable
import io.reactivex.Single

class SdkSessionProvider(
    application: Application,
    mediaCapabilitiesProvider: MediaCapabilitiesProvider,
    configuration: DssConfiguration,
) {

    private val sessionSingle = Single
            .defer {

                Single
                        .create<Session> { emitter ->

                            try {

                                // Both environmentNonProd and usePublicCDN follow isNonProduction,
                                // so a non-PROD configuration turns both on. The bookmark plugin
                                // is registered with the application context.
                                val session = SdkSession.createSession(
                                    application = application,
                                    mediaCapabilitiesProvider = mediaCapabilitiesProvider,
                                    ipAddress = "",
                                    environment = configuration.environment,
                                    environmentNonProd = configuration.isNonProduction,
                                    apiKey = configuration.apiKey,
                                    hostnameConfig = configuration.hostNameConfig,
                                    usePublicCDN = configuration.isNonProduction,
                                    plugins = listOf(
                                        PluginBootstrap(
                                            BookmarkPlugin::class.java,
                                            BookmarksPluginExtra(application.applicationContext)
                                        )
                                    )
                                )

                                emitter.emitSuccess(session)

                            } catch (error: Exception) {

                                // Exceptions from session creation are caught and passed to
                                // emitError instead of escaping the create block.
                                emitter.emitError(error)

                            }

                        }

            }.cache()

    /**
     * The lookup runs on every subscription against the cached session, so asking for an API never
     * rebuilds the session.
     */
    private fun <T : PluginApi> pluginApiSingle(pluginApiClass: Class<T>) = sessionSingle
            .map { it.getPluginApi(pluginApiClass) }

    val mediaApi
        get() = pluginApiSingle(MediaApi::class.java)

    val bookmarksApi
        get() = pluginApiSingle(BookmarksApi::class.java)

    val edgeSdk
        get() = sessionSingle
                .map { it.edgeSdk }

    val errorApi
        get() = sessionSingle
                .map { it.errorApi }

    val eventsSdk
        get() = sessionSingle
            .map { it.eventsSdk }

    /** The state of the SDK session (signed in or out, expired ...) once the session is made. */
    fun sessionState(): Single<SessionState> = sessionSingle.map { it.currentSessionState }

    /**
     * Example: if the current state is LoggedOut, reset() must complete before the same session is
     * emitted, and an error from reset fails this Single. Initializing and LoggedIn skip the
     * reset.
     */
    val readySession: Single<Session>
        get() = sessionSingle
            .flatMap { session ->
                with(session.currentSessionState) {
                    when (this) {
                        is SessionState.AuthenticationExpired,
                        is SessionState.Failed,
                        is SessionState.LoggedOut -> session.reset()
                        is SessionState.Initializing,
                        is SessionState.LoggedIn -> Completable.complete()
                    }
                }.toSingle { session }

            }

}
