/*
 * Fetches a media payload from a shield URL and turns it into updated playback parameters. It
 * parses the reply, picks the first source's URL, copies payload and DRM fields into
 * playbackParameters, and resolves a Bookmark to a playhead position. Before parsing, the raw text
 * is re-encoded through the shared format instance. That re-encoded text, not the raw reply, is
 * what gets stored as pbo and parsed into the payload.
 */
package com.evtetec.dmp.transformer

import com.evtetec.dmp.PositionType
import com.evtetec.dmp.internal.sdk.drmLicenseEndpointKey
import com.evtetec.dmp.internal.sdk.firstSource
import com.evtetec.dmp.internal.sdk.getAuthorizationType
import com.evtetec.dmp.internal.sdk.playbackRightsContext
import com.evtetec.dmp.internal.sdk.playheadMs
import com.evtetec.dmp.internal.sdk.selectUrlInfo
import com.evtetec.dmp.internal.sdk.toMediaPayload
import com.evtetec.dmp.internal.shield.ShieldService
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal class ShieldTransformer(
    private val shieldService: ShieldService,
    private val playbackSessionId: String
) : Transformer {

    override suspend fun transform(
        params: TransformationParams
    ): Transformation {
        val playbackParameters = params.mediaParameters.playbackParameters
        var positionType = params.positionType
        // The shield URL is the only request input, so without it the fetch cannot be made and the
        // transform fails immediately.
        val shieldUrl = playbackParameters.shieldUrl ?: error("shieldUrl cannot be null")
        val mediaParams = params.mediaParameters
        // The session id given at construction is sent with each fetch; a null reply is treated as
        // an error.
        val jsonPayload = shieldService.mediaPayload(shieldUrl, playbackSessionId)
            ?: error("json payload is null")
        // Re-encode the raw payload with this transformer's Json settings
        val formattedPayload = format.encodeToString(
            JsonElement.serializer(),
            Json.parseToJsonElement(jsonPayload)
        )
        // Json.parseToJsonElement above runs with default settings, so malformed raw text throws
        // there, before this parse of the re-encoded string.
        val mediaPayload = formattedPayload.toMediaPayload()
        val sourceInfo = mediaPayload.firstSource() ?: error("playback url cannot be null")
        val urlInfo = sourceInfo.selectUrlInfo() ?: error("playback url cannot be null")
        val url = urlInfo.url ?: error("playback url cannot be null")
        val updatedParams = mediaParams.copy(
            playbackParameters = playbackParameters.copy(
                playlist = url,
                pbo = formattedPayload,
                drmLicenseEndpointKey = mediaPayload.drmLicenseEndpointKey(),
                playbackRightsContext = mediaPayload.playbackRightsContext(),
            )
        )
        // positionType is a var only for this step: a Bookmark becomes a Position holding the
        // payload playhead, and any other type is kept.
        positionType = when (positionType) {
            is PositionType.Bookmark -> PositionType.Position(mediaPayload.playheadMs())
            else -> positionType
        }
        return Transformation(
            mediaParameters = updatedParams,
            positionType = positionType,
            authorizationType = mediaPayload.getAuthorizationType(),
            payload = mediaPayload,
        )
    }

    companion object {
        /**
         * Held in the companion, so one configuration is shared by every instance and is reachable
         * from other code in the module.
         */
        val format = Json {
            encodeDefaults = false
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
        }
    }
}
