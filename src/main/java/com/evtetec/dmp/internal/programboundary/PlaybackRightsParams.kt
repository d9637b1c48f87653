/*
 * Groups the playback and session ids with three nullable privacy and consent values.
 */
package com.evtetec.dmp.internal.programboundary

import com.jalnovo.sdk.advertising.PrivacyOptOut

internal data class PlaybackRightsParams(
    val playbackId: String,
    val playbackSessionId: String,
    val devicePrivacyOptOut: PrivacyOptOut?,
    val tcString: String?,
    val additionalConsent: String?,
)
