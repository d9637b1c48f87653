/*
 * Builds the PqoeContext for one playback session. Most fields are copied from the caller's
 * parameters, and the rest come from this session manager: its playbackSessionId and the product
 * type reported by its metadataProvider.
 */
package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.PlaybackSession
import com.jalnovo.sdk.pqoe.models.PlayerDetails
import com.jalnovo.sdk.pqoe.models.PqoeContext

/** Builds the [PqoeContext] for this session from the given [PlaybackSession.PqoeParameters]. */
internal fun PqoeSessionManager.buildPqoeContext(
    parameters: PlaybackSession.PqoeParameters,
    preloaded: Boolean,
): PqoeContext {
    // Arguments are positional, so their order must match the PqoeContext constructor. The player
    // details are fixed, the list after playbackIntent is always empty, and a null pqmVersion
    // becomes "0.0.0".
    return PqoeContext(
        parameters.actionInfoBlock,
        parameters.activitySessionId,
        parameters.contentDurationMs,
        parameters.contentKeys,
        parameters.cpSessionId,
        parameters.cpVideoIndex,
        parameters.dictionaryVersion,
        parameters.experimentKeys,
        parameters.experiments,
        parameters.interactionId,
        parameters.localMedia,
        parameters.mediaPreBuffer,
        parameters.mediaTitle,
        parameters.pageViewId,
        parameters.partner,
        PlayerDetails(
            "DMP Android",
            "3.0.15",
            null,
            null,
            null,
        ),
        parameters.playbackIntent,
        emptyList(),
        playbackSessionId,
        parameters.pqmGroupId,
        parameters.pqmVersion ?: "0.0.0",
        preloaded,
        metadataProvider.productType(),
        parameters.subscriptionId,
        parameters.viewingEnvironment,
    )
}
