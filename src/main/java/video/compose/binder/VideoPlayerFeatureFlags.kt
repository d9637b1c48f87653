package video.compose.binder

/**
 * The video binders' feature flags under the name their modules use: the first flag (taken from
 * the "playerReuse" toggle), player reuse, and the video playlist.
 */
typealias VideoPlayerFeatureFlags = VideoPlayerComponentBinderFeatureFlags
