// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** What to play: the media's locator and the viewer's preferences for it. */
data class MediaDescriptor(
    val locator: String,
    val extras: Map<String, String> = emptyMap(),
    val mediaPreferences: MediaPreferences? = null,
)

/** Stream preferences sent with a media request. */
data class MediaPreferences(
    val preferredResolution: VideoResolution? = null,
)

/** The resolutions a stream may use at most. */
data class VideoResolution(
    val max: List<PixelDimensions> = emptyList(),
)
