// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.media.drm

import android.media.MediaDrm
import android.util.Base64
import java.util.UUID

/** Builds Widevine key requests on this device's DRM, for the edge service's DRM requests. */
class DrmRequestGenerator(private val scheme: UUID = WIDEVINE) {

    /** The device's key request for [initData] (a base64 PSSH box), as the DRM builds it. */
    fun generateKeyData(initData: String): ByteArray {
        val drm = MediaDrm(scheme)
        val session = drm.openSession()
        try {
            return drm.getKeyRequest(
                session, Base64.decode(initData, Base64.DEFAULT), "video/mp4", MediaDrm.KEY_TYPE_STREAMING, null
            ).data
        } finally {
            drm.closeSession(session)
            drm.close()
        }
    }

    private companion object {
        val WIDEVINE: UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
    }
}
