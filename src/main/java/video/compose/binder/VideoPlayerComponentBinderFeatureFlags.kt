package video.compose.binder

/**
 * Only playerReuse is on by default; the other two flags are off.
 */
data class VideoPlayerComponentBinderFeatureFlags(
    val immersiveModeControl: Boolean = false,
    val playerReuse: Boolean = true,
    val videoPlaylist: Boolean = false
)
