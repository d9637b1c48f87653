// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** What to play: the media's locator, the viewer's preferences for it, the content's id and how ads get in. */
data class MediaDescriptor(
    val locator: String,
    val extras: Map<String, String> = emptyMap(),
    val mediaPreferences: MediaPreferences? = null,
    val contentIdentifier: ContentIdentifier = ContentIdentifier.UNKNOWN,
    val assetInsertionStrategies: AssetInsertionStrategies = AssetInsertionStrategies.NONE,
)

/** Stream preferences sent with a media request. */
data class MediaPreferences(
    val preferredResolution: VideoResolution? = null,
)

/** The resolutions a stream may use at most. */
data class VideoResolution(
    val max: List<PixelDimensions> = emptyList(),
)
