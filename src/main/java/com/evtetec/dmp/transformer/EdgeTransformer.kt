/*
 * Turns caller-supplied media parameters into playable ones by asking the edge service for a media
 * payload. The descriptor gets authorization and swid data, and the JSON reply is parsed. The
 * first source's selected URL becomes the playlist, and a Bookmark start is resolved to a concrete
 * playhead. Any missing piece throws IllegalStateException through error, so callers get either a
 * complete Transformation or an exception.
 */
package com.evtetec.dmp.transformer

import com.evtetec.dmp.PositionType
import com.evtetec.dmp.internal.sdk.EdgeService
import com.evtetec.dmp.internal.sdk.drmLicenseEndpointKey
import com.evtetec.dmp.internal.sdk.firstSource
import com.evtetec.dmp.internal.sdk.getAuthorizationType
import com.evtetec.dmp.internal.sdk.playbackRightsContext
import com.evtetec.dmp.internal.sdk.playheadMs
import com.evtetec.dmp.internal.sdk.selectUrlInfo
import com.evtetec.dmp.internal.sdk.toMediaPayload

/**
 * Handles using edge service to retrieve urls and playback info.
 */
internal class EdgeTransformer(
    private val edgeService: EdgeService,
    private val playbackSessionId: String
) : Transformer {

    override suspend fun transform(
        params: TransformationParams
    ): Transformation {
        val playbackParameters = params.mediaParameters.playbackParameters
        val authorizationData = params.authorizationData
        val positionType = params.positionType
        // A descriptor is required to build the edge request, so a null one fails at once instead
        // of sending an empty request.
        val descriptor = playbackParameters.mediaDescriptor
            ?: error("mediaDescriptor cannot be null")
        // The copy leaves the caller's descriptor unchanged and adds tveInput built from
        // authorizationData plus the swid, so the request carries both.
        val edgeDescriptor = descriptor.copy(
            tveInput = authorizationData.toTveInput(),
            standardWebId = playbackParameters.swid,
        )
        val playToken = playbackParameters.token
        val mediaParams = params.mediaParameters
        val isTve = authorizationData.isTve
        // The play token goes in as the override access token, and the session id fixed at
        // construction is sent with every request from this instance; a null reply ends the
        // transform with an exception.
        val jsonPayload = edgeService.mediaPayload(
            EdgeService.MediaPayloadParams(
                mediaDescriptor = edgeDescriptor,
                mediaParameters = mediaParams,
                overrideAccessToken = playToken,
                playbackSessionId = playbackSessionId,
                isTve = isTve,
                overrideMaxResolution = params.overrideMaxResolution,
                overrideMediaQuality = params.overrideMediaQuality,
            )
        ) ?: error("json payload is null")
        val mediaPayload = jsonPayload.toMediaPayload()
        // These three checks share one message, so a missing source, missing URL info or null url
        // all read the same in the thrown error.
        val sourceInfo = mediaPayload.firstSource() ?: error("playback url cannot be null")
        val urlInfo = sourceInfo.selectUrlInfo() ?: error("playback url cannot be null")
        val url = urlInfo.url ?: error("playback url cannot be null")
        // The raw JSON is kept as pbo beside the parsed DRM license key and rights context, so
        // later stages get the playlist and the full payload together.
        val updatedParams = mediaParams.copy(
            playbackParameters = playbackParameters.copy(
                playlist = url,
                pbo = jsonPayload,
                drmLicenseEndpointKey = mediaPayload.drmLicenseEndpointKey(),
                playbackRightsContext = mediaPayload.playbackRightsContext(),
            )
        )
        // Only a Bookmark is replaced, becoming an explicit Position with the payload's playhead;
        // a playhead of 90000 gives Position(90000), and other types pass through.
        val updatedPositionType = when (positionType) {
            is PositionType.Bookmark -> PositionType.Position(mediaPayload.playheadMs())
            else -> positionType
        }
        return Transformation(
            mediaParameters = updatedParams,
            positionType = updatedPositionType,
            authorizationType = mediaPayload.getAuthorizationType(),
            payload = mediaPayload,
        )
    }
}
