/*
 * Holds the supported resolutions, video formats and audio formats; Undetermined is the all-empty
 * instance.
 */
package com.evtetec.dmp

data class MediaCapabilitiesInfo(
    val videoResolutions: List<VideoResolution>,
    val videoFormats: List<VideoFormat>,
    val audioFormats: List<AudioFormat>,
) {
    companion object {
        val Undetermined = MediaCapabilitiesInfo(
            videoResolutions = emptyList(),
            videoFormats = emptyList(),
            audioFormats = emptyList()
        )
    }

    fun isUndetermined(): Boolean {
        // Any single empty list is enough, e.g. no audio formats alone makes it undetermined.
        return videoResolutions.isEmpty() || videoFormats.isEmpty() || audioFormats.isEmpty()
    }
}
