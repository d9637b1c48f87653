package com.evtetec.dmp.internal.capabilities

import android.app.Application
import android.content.Context
import android.hardware.display.DisplayManager
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.view.Display
import com.evtetec.dmp.VideoFormat
import com.evtetec.dmp.internal.capabilities.util.DecodersInfo

/**
 * The video formats the device plays: a decoder for the codec and, for HDR, a decoder profile for
 * it and a display that shows it. Reads the decoders as [DecodersInfo] last refreshed them.
 */
internal class VideoFormatsEvaluator(private val application: Application) {

    fun getSupportedVideoFormats(): List<VideoFormat> {
        val hdrTypes = displayHdrTypes()
        val hdr10 = Display.HdrCapabilities.HDR_TYPE_HDR10 in hdrTypes
        return buildList {
            if (hasDecoder(MediaFormat.MIMETYPE_VIDEO_AVC)) add(VideoFormat.H264Sdr)
            if (hasDecoder(MediaFormat.MIMETYPE_VIDEO_HEVC)) add(VideoFormat.H265Sdr)
            if (hdr10 && hasProfile(MediaFormat.MIMETYPE_VIDEO_HEVC, CodecProfileLevel.HEVCProfileMain10HDR10)) {
                add(VideoFormat.H265Hdr10)
            }
            if (Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION in hdrTypes &&
                hasDecoder(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)
            ) {
                add(VideoFormat.H265DolbyVision)
            }
            if (hasDecoder(MediaFormat.MIMETYPE_VIDEO_AV1)) add(VideoFormat.Av1Sdr)
            if (hdr10 && hasProfile(MediaFormat.MIMETYPE_VIDEO_AV1, CodecProfileLevel.AV1ProfileMain10HDR10)) {
                add(VideoFormat.Av1Hdr10)
            }
        }
    }

    private fun hasDecoder(mimeType: String): Boolean =
        DecodersInfo.videoDecoders.any { codec -> codec.supportedTypes.any { it.equals(mimeType, ignoreCase = true) } }

    private fun hasProfile(mimeType: String, profile: Int): Boolean =
        DecodersInfo.videoDecoders.any { codec ->
            codec.supportedTypes.any { it.equals(mimeType, ignoreCase = true) } &&
                runCatching {
                    codec.getCapabilitiesForType(mimeType).profileLevels.any { it.profile == profile }
                }.getOrDefault(false)
        }

    @Suppress("DEPRECATION")
    private fun displayHdrTypes(): List<Int> =
        (application.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager)
            ?.getDisplay(Display.DEFAULT_DISPLAY)
            ?.hdrCapabilities
            ?.supportedHdrTypes
            ?.toList()
            .orEmpty()
}
