package com.evtetec.dmp.media3

import com.evtetec.dmp.sequential.DmpLogger
import com.jalnovo.sdk.media.HdcpSecurityLevel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the device's HDCP level for [playbackService] (ExoPlaybackService.initialize collects the
 * DRM repository's last known level with it): each level read is logged with the service's state.
 */
internal class HdcpLevelCollector(
    private val playbackService: ExoPlaybackService,
) : FlowCollector<HdcpSecurityLevel> {
    override suspend fun emit(value: HdcpSecurityLevel) {
        DmpLogger.i("HdcpLevelCollector", "HDCP level $value: ${playbackService.debugString()}")
    }
}
