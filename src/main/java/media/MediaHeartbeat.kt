package media

/** A bitrate in the ad heartbeats, in kbps. */
data class BitrateInfo(val value: Int)

/** The media item an ad heartbeat reports on: its [id] and the average bitrate it is offered at. */
data class Media(
    val id: String,
    val avgOfferedBitrate: BitrateInfo,
)

/**
 * A heartbeat's playback session: the [media] and, -1 where not known, the playhead, duration and
 * buffered time in ms, with the ad session's id ("" for none).
 */
data class Session(
    val media: Media,
    val playheadMs: Long,
    val durationMs: Long,
    val bufferedMs: Long,
    val adSessionId: String,
)
