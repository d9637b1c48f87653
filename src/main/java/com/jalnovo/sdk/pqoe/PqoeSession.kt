/*
 * Ties one EventsSdk and one configuration to a PqoeSessionManager and forwards player events to
 * it. Building a session registers a JSON adapter factory on the SDK unless that SDK is already in
 * the registered set. initializeSession must run first: it builds the manager with a fresh state
 * and returns its playhead flow. After that, onPqoeEvent routes each event to the matching manager
 * handler, and updateInteractionId rewrites the context in the manager's state.
 */
package com.jalnovo.sdk.pqoe

import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.pqoe.events.FlatMapAdapterFactory
import com.jalnovo.sdk.pqoe.models.AdInsertionType
import com.jalnovo.sdk.pqoe.models.AudioTrackType
import com.jalnovo.sdk.pqoe.models.PlaybackMode
import com.jalnovo.sdk.pqoe.models.PlayheadData
import com.jalnovo.sdk.pqoe.models.PqoeConfiguration
import com.jalnovo.sdk.pqoe.models.PqoeContext
import com.jalnovo.sdk.pqoe.models.PresentationType
import com.jalnovo.sdk.pqoe.models.TimedTextTrackType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import java.util.Collections
import java.util.WeakHashMap

/**
 * A FlatMapAdapterFactory is registered with each EventsSdk only once, by the first PqoeSession
 * created with it; later sessions reuse that registration.
 */
class PqoeSession(
    private val config:PqoeConfiguration,
    private val eventsSdk: EventsSdk,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
){

    /**
     * The lock guards the companion set shared by all sessions. add returns true only for an SDK
     * not yet present, so only that caller builds a Moshi instance and adds the factory.
     */
    init {
        synchronized(registeredSdks) {
            if (registeredSdks.add(eventsSdk)) {
                val moshi = Moshi.Builder().build()
                eventsSdk.addJsonAdapterFactory(FlatMapAdapterFactory(moshi))
            }
        }
    }

    private companion object {
        /**
         * Because the set is backed by a WeakHashMap, it does not keep an EventsSdk alive. An
         * entry stays only while something else, such as a live session's eventsSdk field, still
         * references that SDK.
         */
        private val registeredSdks: MutableSet<EventsSdk> =
            Collections.newSetFromMap(WeakHashMap<EventsSdk, Boolean>())
    }

    /**
     * initializeSession assigns this field. onPqoeEvent checks it first, but updateInteractionId
     * reads it directly, so calling that method before initialisation throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pqoeSessionManager: PqoeSessionManager

    /**
     * Builds the starting state from fixed defaults plus three values taken from one metrics
     * snapshot: sessionBitrateLimit, mediaBytesDownloaded and mediaDownloadTotal. The arguments
     * are positional, so their order must match the PqoeSessionState constructor. The "null" and
     * "-1" entries are string literals, not null values.
     */
    private fun createPqoeSessionState(context: PqoeContext, playbackMetricsProvider: IPlaybackMetricsProvider): PqoeSessionState {
        val playbackMetrics = playbackMetricsProvider.getPlaybackMetrics()
        return PqoeSessionState(
            AdInsertionType.none,
            null,
            false,
            0L,
            0L,
            "null",
            emptyList(),
            0,
            emptyList(),
            "null",
            "null",
            "-1",
            context,
            false,
            false,
            false,
            0,
            false,
            false,
            false,
            0,
            null,
            playbackMetrics.sessionBitrateLimit,
            0L,
            playbackMetrics.mediaBytesDownloaded,
            playbackMetrics.mediaDownloadTotal,
            false,
            PlaybackMode.fullScreen,
            0,
            "",
            "",
            "",
            AudioTrackType.unknown,
            null,
            null,
            TimedTextTrackType.unknown,
            PresentationType.unknown,
            null,
            null,
            "-1",
            "",
            false,
            0L,
            "null",
            0L,
            0L,
            0L,
            -1L,
            null,
        )
    }


    /**
     * Each call builds a new manager and replaces the previous one, resetting the state to
     * defaults. A flow returned by an earlier call belongs to the replaced manager.
     */
    fun initializeSession(
        playbackMetricsProvider: IPlaybackMetricsProvider,
        platformMetricsProvider: IPlatformMetricsProvider,
        timeProvider: ITimeProvider,
        context: PqoeContext
    ) : SharedFlow<PlayheadData> {
        pqoeSessionManager = PqoeSessionManager(
            config = config,
            eventsSdk = eventsSdk,
            platformMetricsProvider = platformMetricsProvider,
            sessionState = createPqoeSessionState(context, playbackMetricsProvider),
            timestampProvider = timeProvider,
            playbackMetricsProvider = playbackMetricsProvider,
            pqoeDispatcher = dispatcher,
        )

        return pqoeSessionManager.playheadDataFlow
    }


    fun onPqoeEvent(pqoeEventType: PqoeEventType) {
        // Throws IllegalStateException instead of silently dropping the event when
        // initializeSession has not been called.
        if (::pqoeSessionManager.isInitialized.not()) {
            throw IllegalStateException("PqoeSessionManager is not initialized, use first initializeSession()")
        }
        // Events for local media are dropped unless config.enableOfflineEvents is true. This check
        // comes before dispatch, so it covers every event type.
        if(pqoeSessionManager.isLocalMedia() && !config.enableOfflineEvents){
            return
        }
        // Each variant carries its own args and maps one-to-one onto the manager handler with the
        // same name, so a new event type needs a branch here.
        when (pqoeEventType) {

            is PqoeEventType.OnAdPodFetched -> pqoeSessionManager.onAdPodFetched(pqoeEventType.args)
            is PqoeEventType.OnAdPodRequested -> pqoeSessionManager.onAdPodRequested(pqoeEventType.args)
            is PqoeEventType.OnAudioBitrateChanged -> pqoeSessionManager.onAudioBitrateChanged(pqoeEventType.args)
            is PqoeEventType.OnBitrateChanged -> pqoeSessionManager.onBitrateChanged(pqoeEventType.args)
            is PqoeEventType.OnDrmKeyFetched -> pqoeSessionManager.onDrmKeyFetched(pqoeEventType.args)
            is PqoeEventType.OnFetched -> pqoeSessionManager.onFetched(pqoeEventType.args)
            is PqoeEventType.OnMultivariantPlaylistFetched -> pqoeSessionManager.onMultivariantPlaylistFetched(pqoeEventType.args)
            is PqoeEventType.OnNonFatalPlaybackError -> pqoeSessionManager.onNonFatalPlaybackError(pqoeEventType.args)
            is PqoeEventType.OnPlaybackEnded ->  pqoeSessionManager.onPlaybackEnded(pqoeEventType.args)
            is PqoeEventType.OnPlaybackInitialized -> pqoeSessionManager.onPlaybackInitialized(pqoeEventType.args)
            is PqoeEventType.OnPlaybackPaused -> pqoeSessionManager.onPlaybackPaused(pqoeEventType.args)
            is PqoeEventType.OnPlaybackReady -> pqoeSessionManager.onPlaybackReady(pqoeEventType.args)
            is PqoeEventType.OnPlaybackResumed ->  pqoeSessionManager.onPlaybackResumed(pqoeEventType.args)
            is PqoeEventType.OnPlaybackSeekEnded -> pqoeSessionManager.onPlaybackSeekEnded(pqoeEventType.args)
            is PqoeEventType.OnPlaybackSeekStarted ->  pqoeSessionManager.onPlaybackSeekStarted(pqoeEventType.args)
            is PqoeEventType.OnPlaybackStarted -> pqoeSessionManager.onPlaybackStarted(pqoeEventType.args)
            is PqoeEventType.OnReattempt -> pqoeSessionManager.onReattempt(pqoeEventType.args)
            is PqoeEventType.OnRebufferingEnded -> pqoeSessionManager.onRebufferingEnded(pqoeEventType.args)
            is PqoeEventType.OnRebufferingStarted -> pqoeSessionManager.onRebufferingStarted(pqoeEventType.args)
            is PqoeEventType.OnVariantPlaylistFetched -> pqoeSessionManager.onVariantPlaylistFetched(pqoeEventType.args)

        }
    }

    fun updateInteractionId(interactionId: String) {
        // The nested copy changes only context.interactionId and keeps every other field. The
        // whole state object is replaced, not changed in place.
        pqoeSessionManager.sessionState = pqoeSessionManager.sessionState.copy(
            context = pqoeSessionManager.sessionState.context.copy(
                interactionId = interactionId
            )
        )
    }
}
