package com.evtetec.dmp.transformer

import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.AuthorizationType
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PositionType
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.media.MediaQuality
import com.jalnovo.sdk.media.PixelDimensions

/**
 * Resolves a session's media parameters (a shield url, a media descriptor or a plain playlist) into
 * what playing needs: the playback url and DRM data, the start position, the authorization and the
 * media service's payload.
 */
interface Transformer {
    suspend fun transform(params: TransformationParams): Transformation
}

/** What a [Transformer] starts from; the overrides cap the resolution or quality the service is asked for. */
data class TransformationParams(
    val mediaParameters: PlaybackSession.MediaParameters,
    val authorizationData: AuthorizationData,
    val positionType: PositionType?,
    val overrideMaxResolution: PixelDimensions? = null,
    val overrideMediaQuality: MediaQuality? = null,
)

/** What a [Transformer] resolved. */
data class Transformation(
    val mediaParameters: PlaybackSession.MediaParameters,
    val positionType: PositionType?,
    val authorizationType: AuthorizationType?,
    val payload: MediaPayload?,
)
