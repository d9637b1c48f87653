package com.evtetec.dmp.internal.capabilities

import android.media.MediaFormat
import com.evtetec.dmp.internal.capabilities.mediaroute.ActiveOutputDevice
import com.evtetec.dmp.internal.capabilities.mediaroute.MediaRouteObserver
import kotlinx.coroutines.flow.Flow

/**
 * Whether the active audio output plays the advanced formats (E-AC-3, Atmos, DTS:X): passed
 * through to a device that takes the encoding, or decoded on board for the built-in outputs.
 */
internal class AdvanceAudioFormatEvaluator(private val mediaRouteObserver: MediaRouteObserver) {

    val activeOutputDeviceFlow: Flow<ActiveOutputDevice>
        get() = mediaRouteObserver.activeOutputDeviceFlow

    private val device: ActiveOutputDevice
        get() = mediaRouteObserver.activeOutputDevice

    fun supportsEAC3(): Boolean =
        device.encodings.any { it == MediaRouteObserver.E_AC3 || it == MediaRouteObserver.E_AC3_JOC } ||
            device.amazonEncodings?.contains("eac3") == true ||
            device.decoders.any { codec -> codec.supportedTypes.any { it == MediaFormat.MIMETYPE_AUDIO_EAC3 } }

    fun supportsAtmos(): Boolean =
        MediaRouteObserver.E_AC3_JOC in device.encodings ||
            device.amazonEncodings?.contains(MediaRouteObserver.ENCODING_ATMOS) == true

    fun supportsDtsX(): Boolean =
        device.encodings.any { it == MediaRouteObserver.DTS_UHD_P1 || it == MediaRouteObserver.DTS_UHD_P2 }

    fun release() {
        mediaRouteObserver.release()
    }
}
