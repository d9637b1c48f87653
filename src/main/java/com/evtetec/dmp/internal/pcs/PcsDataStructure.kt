/*
 * Turns a parsed Pcs into a PcsResponse, replacing each missing setting with its PcsResponse
 * default, and keeps the raw JSON text and the given pcsUrl.
 */
package com.evtetec.dmp.internal.pcs

@Suppress("ktlint:standard:max-line-length")
internal fun Pcs.toPcsResponse(
    json: String,
    pcsUrl: String,
): PcsResponse {
    return PcsResponse(
        maxSlideDuration ?: PcsResponse.DEFAULT_SLIDE_DURATION,
        maxSlideDurationMultiview ?: PcsResponse.DEFAULT_SLIDE_DURATION,
        slugDuration ?: PcsResponse.DEFAULT_SLUG_DURATION,
        playback ?: PcsResponse.DEFAULT_PLAYBACK_CONFIG,
        json = json,
        smoothSwitchOffset = smoothSwitchOffset ?: 0,
        linear = linear ?: PcsResponse.DEFAULT_LINEAR,
        event = event ?: PcsResponse.DEFAULT_EVENT,
        vod = vod ?: PcsResponse.DEFAULT_VOD,
        pcsUrl = pcsUrl,
    )
}
