// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
// Sign-in and the media service can't be had: the session is anonymous (signed out), its edge SDK knows no
// endpoints, and it offers only the APIs of the plugins it is started with.
package com.jalnovo.sdk.android

import android.app.Application
import com.jalnovo.sdk.Session
import com.jalnovo.sdk.configuration.ServiceEnvironmentName
import com.jalnovo.sdk.edge.DefaultMiddlewareFactory
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.edge.OkHttpEdgeSdk
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.events.LocalEventsSdk
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.internal.edge.MapEndpointProvider
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import com.jalnovo.sdk.plugin.Plugin
import com.jalnovo.sdk.plugin.PluginApi
import com.jalnovo.sdk.plugin.PluginExtra
import com.jalnovo.sdk.plugin.PluginRegistry
import com.jalnovo.sdk.session.SessionState
import io.reactivex.Completable
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.Single
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.PlaybackRights
import com.jalnovo.sdk.media.PlaybackRightsProgramBoundaryCheck
import com.jalnovo.sdk.media.PlaybackRightsProgramBoundaryCheckTve

/** A plugin for a session to start ([pluginClass], built by its no-argument constructor) with its [extra]. */
class PluginBootstrap(val pluginClass: Class<out Plugin>, val extra: PluginExtra?)

/** Creates the SDK's sessions. */
object SdkSession {
    fun createSession(
        application: Application,
        mediaCapabilitiesProvider: MediaCapabilitiesProvider,
        ipAddress: String,
        environment: ServiceEnvironmentName,
        environmentNonProd: Boolean,
        apiKey: String,
        hostnameConfig: ConfigurationHostName,
        usePublicCDN: Boolean,
        plugins: List<PluginBootstrap>,
    ): Session = LocalSession().apply {
        plugins.forEach { it.pluginClass.getDeclaredConstructor().newInstance().initialize(this, it.extra) }
    }
}

/** An anonymous session on the device: the APIs its plugins registered, by type. */
private class LocalSession : Session, PluginRegistry {
    /** The SDK's own media API; its service can't be had here, so it answers each request with an error (standalone streams never ask it). */
    private val apis = ConcurrentHashMap<Class<*>, Any>(mapOf(MediaApi::class.java to UnreachableMediaApi))

    override var currentSessionState: SessionState = SessionState.LoggedOut
        private set
    override val edgeSdk: EdgeSdk = OkHttpEdgeSdk(MapEndpointProvider(emptyMap()), DefaultMiddlewareFactory { null })
    override val errorApi: ErrorApi = object : ErrorApi {}
    override val eventsSdk: EventsSdk = LocalEventsSdk()
    override val sdkInstanceId: String = UUID.randomUUID().toString()
    override val userAgent: String = "Android"

    /** Anonymous: no one signed in, so there is no access token. */
    override fun getAccessToken(): String? = null

    override fun <T : PluginApi> getPluginApi(apiClass: Class<T>): T =
        apiClass.cast(apis[apiClass] ?: throw IllegalStateException("no plugin of this session offers ${apiClass.simpleName}"))

    private val sessionId = UUID.randomUUID().toString()

    override fun getSession(): Single<com.jalnovo.sdk.orchestration.common.Session> =
        Single.just(com.jalnovo.sdk.orchestration.common.Session(sessionId))

    override fun resumeEventEdge(): Completable = Completable.fromAction { (eventsSdk as LocalEventsSdk).connect(true) }

    override fun suspendEventEdge(): Completable = Completable.fromAction { (eventsSdk as LocalEventsSdk).connect(false) }

    /** Nobody can sign in here, so a reset leaves the session anonymous. */
    override fun reset(): Completable = Completable.fromAction { currentSessionState = SessionState.LoggedOut }

    override fun <T> registerPluginApi(apiClass: Class<T>, api: T) {
        apis[apiClass] = api as Any
    }

    override fun <T> getExtension(extensionClass: Class<T>): T =
        throw IllegalStateException("this session has no ${extensionClass.simpleName} extension")
}

/** The media service's API; the service can't be had here. */
private object UnreachableMediaApi : MediaApi {
    private fun unreachable() = IllegalStateException("the media service can't be reached")
    override fun fetch(descriptor: MediaDescriptor): Single<MediaItem> = Single.error(unreachable())
    override fun checkPlaybackRights(check: PlaybackRightsProgramBoundaryCheck): Single<PlaybackRights?> = Single.error(unreachable())
    override fun checkPlaybackRightsTve(check: PlaybackRightsProgramBoundaryCheckTve): Single<PlaybackRights?> = Single.error(unreachable())
}
