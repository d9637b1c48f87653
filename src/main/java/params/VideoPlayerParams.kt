package params

import playback.PlaybackTrigger

/** How an inline video starts: its content, what started it, muted or not, and whether autoplay is on. */
data class VideoPlayerParams(
    val contentId: String?,
    val trigger: PlaybackTrigger,
    val isMuted: Boolean,
    val isAutoplayEnabled: Boolean,
)
