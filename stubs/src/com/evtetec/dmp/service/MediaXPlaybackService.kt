// Stand-in for the maker's native playback engine (MediaX), which can't be had: a playback service
// whose initialization fails, so that the app's players take the DMP engine on Media3 (ExoPlaybackService).
package com.evtetec.dmp.service

import android.app.Application
import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackServiceDataSource
import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackServiceListener
import com.evtetec.dmp.PlaybackServiceState
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.download.DownloadSession
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaCapabilitiesProvider

class MediaXPlaybackService(
    application: Application,
    edgeSdk: EdgeSdk,
    mediaApi: MediaApi,
    errorApi: ErrorApi,
    eventsSdk: EventsSdk,
    capabilitiesProvider: MediaCapabilitiesProvider,
    advertisingIdProvider: AdvertisingIdProvider,
) : PlaybackService {
    private val listeners = mutableSetOf<PlaybackServiceListener>()

    /** The native engine isn't here: initialization fails. */
    override fun initialize(params: PlaybackService.Parameters) {
        listeners.toList().forEach {
            it.onEvent(PlaybackServiceEvent.PlaybackServiceStateEvent(PlaybackServiceState.Uninitialized, PlaybackServiceState.Failed))
        }
    }

    override fun subscribe(listener: PlaybackServiceListener) { listeners += listener }
    override fun unsubscribe(listener: PlaybackServiceListener) { listeners -= listener }
    override fun release() = listeners.clear()
    private fun unavailable(): Nothing = throw UnsupportedOperationException("the native playback engine isn't available")
    override fun getDataSource(): PlaybackServiceDataSource = unavailable()
    override fun stopAllBuffering() = Unit
    override fun resumeAllBuffering() = Unit
    override fun createPlaybackSession(creationParameters: PlaybackSession.CreationParameters, mediaParameters: PlaybackSession.MediaParameters?): PlaybackSession = unavailable()
    override fun createDownloadSession(creationParameters: PlaybackSession.CreationParameters, mediaParameters: PlaybackSession.MediaParameters?): DownloadSession = unavailable()
    override fun deleteDownloadSession(contentId: String) = Unit
    override fun getAllDownloadSessions(): List<DownloadSession> = emptyList()
    override fun restoreAllDownloadSessions(): List<DownloadSession> = emptyList()
    override fun renewPersistedContentKey(contentId: String) = Unit
}
