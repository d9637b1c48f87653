/*
 * Builds the Media3 MediaItem for a playback session from a payload fetched through the shield
 * service. The fetch runs on the IO dispatcher and records its outcome in a
 * PqoeNetworkRequestData. The parsed payload, its first source and the selected URL are emitted as
 * a PQoE fetched event before any failure is raised, so failed fetches are reported too. A usable
 * payload becomes a MediaItemPayload with the stream URL, an ads configuration from the stream's
 * insertion data and a start position chosen by the session's position type.
 */
package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.MediaItem

import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PositionType
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.pqoe.PqoeNetworkRequestData
import com.evtetec.dmp.internal.sdk.authorizationType
import com.evtetec.dmp.internal.sdk.firstSource
import com.evtetec.dmp.internal.sdk.playheadMs
import com.evtetec.dmp.internal.sdk.selectUrlInfo
import com.evtetec.dmp.internal.sdk.toMediaPayload
import com.evtetec.dmp.internal.shield.ShieldService
import com.evtetec.dmp.media3.ads.toAdsConfiguration
import com.evtetec.dmp.media3.sdk.createOnlineMediaItem
import com.jalnovo.sdk.internal.media.MediaPayload

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

internal class ShieldMediaItemFactory(
    private val shieldService: ShieldService,
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData>,
) : MediaItemFactory {
    override suspend fun mediaItem(
        parameters: PlaybackSession.MediaParameters,
        playbackSessionId: String,
    ): MediaItemPayload {
        val mediaParameters = parameters.playbackParameters
        // Checked before any request; the non-null assertion in requestPayload relies on this
        // check.
        if (mediaParameters.shieldUrl == null) {
            throw MediaItemUnavailableException(mediaParameters)
        }
        val (mediaPayload, networkRequestData) = requestPayload(parameters, playbackSessionId)
        val sdkSource = mediaPayload?.firstSource()
        val urlInfo = sdkSource?.selectUrlInfo()
        // Emitted with possibly null payload, source and URL, so the fetched event also describes
        // failures.
        pqoeEventFlow.emit(
            PqoeEventData.OnFetched(
                requestDetails = networkRequestData,
                payload = mediaPayload,
                sdkRequest = shieldService.lastRequestedSdkRequest,
                sourceInfo = sdkSource,
                urlInfo = urlInfo,
            ),
        )

        // A network exception, an unparsed payload or a source without a selectable URL all end in
        // the same exception, carrying the network exception when there is one.
        if (networkRequestData.hasException || mediaPayload == null || urlInfo == null) {
            throw MediaItemUnavailableException(mediaParameters, networkRequestData.exception)
        }

        return MediaItemPayload(
            mediaItem =
                MediaItem
                    .Builder()
                    .setMediaId(playbackSessionId)
                    .setUri(urlInfo.url)
                    .setMimeType(mediaParameters.mimeType)
                    .setAdsConfiguration(
                        // Interstitial Presentation
                        mediaPayload.stream.insertion?.toAdsConfiguration(),
                    ).build(),
            positionMs =
                when (parameters.positionType) {
                    PositionType.Start -> 0L
                    // TIME_UNSET leaves the start position to the player's default, which for live
                    // content is the live edge.
                    PositionType.LiveEdge -> C.TIME_UNSET
                    // Resumes from the playhead stored in the payload.
                    PositionType.Bookmark -> mediaPayload.playheadMs()
                    is PositionType.Position -> (parameters.positionType as PositionType.Position).milliseconds
                },
            mediaPayload.authorizationType,
            sdkMediaItem =
                createOnlineMediaItem(
                    payload = mediaPayload,
                    parameters = parameters,
                    playbackSessionId = playbackSessionId,
                ),
            mediaPayload = mediaPayload,
        )
    }

    /**
     * Always returns the request data, even when the payload is null.
     */
    private suspend fun requestPayload(
        parameters: PlaybackSession.MediaParameters,
        playbackSessionId: String,
    ): Pair<MediaPayload?, PqoeNetworkRequestData> {
        val playbackParameters = parameters.playbackParameters
        val requestData = PqoeNetworkRequestData()
        val payloadString =
            try {
                withContext(Dispatchers.IO) {
                    shieldService
                        .mediaPayload(playbackParameters.shieldUrl!!, playbackSessionId)
                }
            } catch (exception: CancellationException) {
                // Rethrown so that coroutine cancellation is not recorded as a fetch failure.
                throw exception
            } catch (exception: Exception) {
                requestData.exception = exception
                null
            } finally {
                // Marks the request completed on success, failure and cancellation alike.
                requestData.completed()
            }

        // A failed fetch leaves the payload null, and it stays null without a parse attempt.
        return payloadString?.toMediaPayload() to requestData
    }
}
