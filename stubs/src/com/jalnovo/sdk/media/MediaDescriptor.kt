// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** What to play: the media's locator, the content's id, the viewer's preferences for it and how ads get in. */
data class MediaDescriptor(
    val locator: MediaLocator,
    val contentIdentifier: ContentIdentifier = ContentIdentifier.UNKNOWN,
    val extras: Map<String, String> = emptyMap(),
    val mediaPreferences: MediaPreferences? = null,
    val assetInsertionStrategies: AssetInsertionStrategies = AssetInsertionStrategies.NONE,
    val tveInput: TveInput? = null,
    val standardWebId: String? = null,
    val playbackInitiationContext: PlaybackInitiationContext? = null,
    val devicePrivacyOptOut: com.jalnovo.sdk.advertising.PrivacyOptOut? = null,
    val tcString: String? = null,
    val additionalConsent: String? = null,
)

/** Where the viewer started the playback from. */
@Suppress("EnumEntryName")
enum class PlaybackInitiationContext { online }

/** The audio formats a stream may be asked in. */
@Suppress("EnumEntryName")
enum class AudioType { atmos, dtsx }

/** Where the media service finds the media: a playlist url, or the id of a resource it knows ([type]). */
data class MediaLocator(val type: MediaLocatorType, val id: String)

/** The kinds of [MediaLocator]. */
@Suppress("EnumEntryName")
enum class MediaLocatorType { url, resourceId }

/** Stream preferences sent with a media request. */
data class MediaPreferences(
    val preferredResolution: VideoResolution? = null,
    val preferredProtocol: String? = null,
    val preferredFrameRate: Double? = null,
    val allowedCreatives: List<String>? = null,
    val videoSegmentTypes: List<String>? = null,
    val preferredAdPartner: String? = null,
    val preferredAudioTypes: List<AudioType>? = null,
    val preferredCodec: SupportedCodec? = null,
    val preferDtsx: Boolean? = null,
    val promosSupported: Boolean? = null,
    val preferredMediaQuality: MediaQuality? = null,
)

/** The resolutions a stream may use at most. */
data class VideoResolution(
    val max: List<PixelDimensions> = emptyList(),
)
