package video.compose.binder

/**
 * Only playerReuse is on by default; the other two flags are off.
 */
data class VideoPlayerComponentBinderFeatureFlags(
    val immersiveModeControl: Boolean = false,
    val playerReuse: Boolean = true,
    val videoPlaylist: Boolean = false
) {
    /** The flags as the feed modules build them: only the playlist flag given, the others at their defaults. */
    constructor(isVideoPlaylistEnabled: Boolean) : this(videoPlaylist = isVideoPlaylistEnabled)
}
