/*
 * Skips any service call, returning the media parameters with only partner set to
 * Partner.Standalone and any existing pbo parsed into a payload.
 */
package com.evtetec.dmp.transformer

import com.evtetec.dmp.Partner
import com.evtetec.dmp.internal.sdk.toMediaPayload

/**
 * Passes the given playback parameters through, marking the partner as standalone.
 */
class StandaloneTransformer : Transformer {

    override suspend fun transform(params: TransformationParams): Transformation {
        val playbackParameters = params.mediaParameters.playbackParameters
        val pbo = playbackParameters.pbo
        // A null pbo yields a null payload rather than an error.
        val mediaPayload = pbo?.toMediaPayload()
        // authorizationType is always null here, and a Bookmark position passes through
        // unresolved.
        return Transformation(
            mediaParameters = params.mediaParameters.copy(
                playbackParameters = playbackParameters.copy(
                    partner = Partner.Standalone,
                )
            ),
            positionType = params.positionType,
            authorizationType = null,
            payload = mediaPayload,
        )
    }
}
