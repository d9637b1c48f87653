package com.evtetec.dmp.internal.capabilities.util

import android.media.MediaCodecInfo
import android.media.MediaCodecList

/** The device's decoders, read from the codec list again on each [refreshDecoders]. */
internal object DecodersInfo {

    @Volatile
    var audioDecoders: List<MediaCodecInfo> = emptyList()
        private set

    @Volatile
    var videoDecoders: List<MediaCodecInfo> = emptyList()
        private set

    fun refreshDecoders() {
        val decoders = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.filterNot { it.isEncoder }
        audioDecoders = decoders.filter { codec -> codec.supportedTypes.any { it.startsWith("audio/") } }
        videoDecoders = decoders.filter { codec -> codec.supportedTypes.any { it.startsWith("video/") } }
    }
}
