/*
 * Supplies the player with a DRM session manager whose license requests go through drmCallback.
 * Each get call builds a new DefaultDrmSessionManager from the constructor settings, backed by the
 * platform MediaDrm for uuid (Widevine unless another is given); the media item passed in is not
 * consulted.
 */
package com.evtetec.dmp.media3.drm

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import java.util.UUID

class DmpDrmSessionManagerProvider(
    private val drmCallback: MediaDrmCallback,
    private val uuid: UUID = C.WIDEVINE_UUID,
    private val multiSession: Boolean = true,
    private val playClearSamplesWithoutKeys: Boolean = false,
    private val sessionKeepaliveMs: Long = 300000L,
) : DrmSessionManagerProvider {

    /**
     * With the default sessionKeepaliveMs of 300000, a released session can stay open for five
     * minutes so that it can be reused.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return DefaultDrmSessionManager.Builder()
            .setMultiSession(multiSession)
            .setSessionKeepaliveMs(sessionKeepaliveMs)
            .setPlayClearSamplesWithoutKeys(playClearSamplesWithoutKeys)
            .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(drmCallback)
    }
}
