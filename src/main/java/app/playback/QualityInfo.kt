package app.playback

/** The player's playback quality at one moment: bitrates, buffer length and dropped frames. */
data class QualityInfo(
    val bitrate: Long,
    val averageBitrate: Long,
    val peakBitrate: Long,
    val bufferLength: Long,
    val droppedFrames: Long,
)
