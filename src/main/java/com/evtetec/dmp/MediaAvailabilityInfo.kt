/*
 * Reduces the available video, audio and timed-text options to one MediaCurrentInfo snapshot of
 * what is currently chosen.
 */
package com.evtetec.dmp

data class MediaAvailabilityInfo(
    val video: VideoAvailabilityInfo,
    val audio: AudioAvailabilityInfo,
    val timedText: TimedTextAvailabilityInfo,
) {
    fun mediaCurrentInfo(): MediaCurrentInfo {
        // The locals audio and timedText shadow the properties from here on and hold the first
        // language flagged selected, or null; a null one yields empty strings and false flags.
        val audio = audio.languages.firstOrNull { it.selected }
        val timedText = timedText.languages.firstOrNull { it.selected }

        // An empty formats list falls back to Av1Sdr.
        val videoCurrentInfo = VideoCurrentInfo(
            video.formats.firstOrNull() ?: VideoFormat.Av1Sdr
        )

        val audioCurrentInfo = AudioCurrentInfo(
            audio?.name ?: "",
            audio?.language ?: "",
            audio?.hasDescribesVideo ?: false,
            audio?.hasDialogueEnhancement ?: false,
            AudioFormat.AacStereo
        )

        val timedTextCurrentInfo = TimedTextCurrentInfo(
            timedText?.name ?: "",
            timedText?.language ?: "",
            timedText?.hasDescribesMusicAndSound ?: false
        )

        return MediaCurrentInfo(
            videoCurrentInfo,
            audioCurrentInfo,
            timedTextCurrentInfo
        )
    }
}
