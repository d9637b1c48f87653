/*
 * Builds the DMP playback service once the SDK session is ready and keeps the resulting Single in
 * a slot shared by every instance, so later callers reuse one service. getService returns the
 * cached Single if there is one. Otherwise it waits for readySession and calls createService.
 * createService zips the SDK dependencies, builds an Exo or MediaX service according to
 * observeResults and initializes it. A failure clears the shared slot so the next call can
 * rebuild.
 */
package app.dmp.programchange

import android.app.Application
import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.media3.ExoPlaybackService
import com.evtetec.dmp.sequential.ExoPlaybackServiceConfiguration
import com.evtetec.dmp.service.MediaXPlaybackService
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.bookmarks.BookmarksApi
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import com.jalnovo.sdk.session.SessionApi
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dss.SdkSessionProvider

class PlaybackServiceProvider(
    private val dssSessionHandler: SdkSessionProvider,
    private val application: Application,
    private val mediaCapabilitiesProvider: MediaCapabilitiesProvider,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val playbackServiceParams: PlaybackService.Parameters,
    private val observeResults: Boolean,
) : ActivityModule2 {

    override fun getService(): Single<PlaybackService> {
        // A non-null entry is returned as it is, even when another instance with different
        // constructor arguments stored it.
        cachedService.get()?.let { return it }
        // The also below stores this Single before any subscription; once it is subscribed,
        // createService runs inside flatMap and replaces the entry with its own cached Single.
        return dssSessionHandler.readySession
            .flatMap { _ -> createService() }
            .doOnError { cachedService.set(null) }
            .cache()
            .also { service -> cachedService.set(service) }
    }

    /**
     * Returns the same parameters that createService passes to initializeService.
     */
    override fun getPlaybackParameters(): PlaybackService.Parameters = playbackServiceParams

    companion object {
        /**
         * Shared by all instances; starts as `null` and holds the cached service [Single]
         * once it has been built.
         */
        private val cachedService = AtomicReference<Single<PlaybackService>?>(null)
    }

    /**
     * Calling this directly builds a new service and replaces the shared cache. A failed
     * initialization clears the shared cache, so the next call builds the service again.
     */
    fun createService(): Single<PlaybackService> {
        val edgeSdkSingle = dssSessionHandler.edgeSdk
        val mediaApiSingle = dssSessionHandler.mediaApi
        val errorApi = dssSessionHandler.errorApi
        val eventsSdk = dssSessionHandler.eventsSdk
        val sessionApi = dssSessionHandler.readySession
        val bookmarksApi = dssSessionHandler.bookmarksApi

        // zip emits only after all six sources succeed and fails as soon as any one fails, and
        // that error then reaches the doOnError below.
        val single =
            Single.zip(
                edgeSdkSingle,
                mediaApiSingle,
                errorApi,
                eventsSdk,
                sessionApi,
                bookmarksApi,
            ) { edgeSdk: EdgeSdk,
                mediaApi: MediaApi,
                errorApi: ErrorApi,
                eventsSdk: EventsSdk,
                session: SessionApi,
                bookmarks: BookmarksApi,
                ->
                createPlaybackService(session, edgeSdk, errorApi, bookmarks, eventsSdk, mediaApi)
            }.let { single ->
                if (observeResults) {
                    // observeOn moves only what follows, initialization and delivery, to the main
                    // thread; the zipper that builds the service still runs where the last source
                    // emitted.
                    single.observeOn(AndroidSchedulers.mainThread())
                } else {
                    single
                }
            }

        // cache subscribes upstream once and replays the service or error to every subscriber;
        // doOnError sits before it, so the slot is cleared once per failure.
        return single
            .flatMap { playbackService -> playbackService.initializeService(playbackServiceParams) }
            .doOnError { cachedService.set(null) }
            .cache()
            .also { service -> cachedService.set(service) }
    }

    /**
     * The flag that selects main-thread observation also selects the implementation: true gives
     * ExoPlaybackService and false gives MediaXPlaybackService.
     */
    fun createPlaybackService(
        sessionApi: SessionApi,
        edge: EdgeSdk,
        errorApi: ErrorApi,
        bookmarksApi: BookmarksApi,
        eventsSdk: EventsSdk,
        mediaApi: MediaApi,
    ): PlaybackService =
        if (observeResults) {
            // The cache directory is read lazily through a lambda rather than fixed at
            // construction.
            ExoPlaybackService(
                application = application,
                sessionApi = sessionApi,
                edgeSdk = edge,
                errorApi = errorApi,
                bookmarksApi = bookmarksApi,
                eventsSdk = eventsSdk,
                mediaApi = mediaApi,
                cacheDirProvider = { application.cacheDir },
                advertisingIdProvider = advertisingIdProvider,
                mediaCapabilitiesProvider = mediaCapabilitiesProvider,
                playbackServiceConfiguration = ExoPlaybackServiceConfiguration.Default,
            )
        } else {
            MediaXPlaybackService(
                application = application,
                edgeSdk = edge,
                mediaApi = mediaApi,
                errorApi = errorApi,
                eventsSdk = eventsSdk,
                capabilitiesProvider = mediaCapabilitiesProvider,
                advertisingIdProvider = advertisingIdProvider,
            )
        }
}
