// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** The rights granted to play one avail of an airing: its [availId], its PCC airing id and extra attributes. */
data class PlaybackRights(
    val availId: String,
    val pccAiringId: String?,
    val attributes: Map<String, Any?>,
)

/** The airing whose rights are checked: its id, its alid and each avail as id and version. */
data class PlaybackRightsAiring(
    val airingId: String,
    val alid: VersionedId,
    val avails: List<VersionedId>,
)

/** The session the check is made for. */
data class PlaybackRightsTracking(
    val playbackSessionId: String,
)

/** The viewer's ad-tracking choices sent with a rights check. */
data class PlaybackSelectionAdTracking(
    val limitedAdTracking: Boolean,
    val advertisingId: String?,
    val privacyOptOut: com.jalnovo.sdk.advertising.PrivacyOptOut?,
    val tcString: String?,
    val additionalConsent: String?,
)

data class PlaybackRightsCheck(
    val tracking: PlaybackRightsTracking,
    val adTracking: PlaybackSelectionAdTracking,
)

/** What a rights check at a program boundary sends, with or without a TV provider's authorization. */
interface IPlaybackRightsProgramBoundaryCheck

/** A rights check at a program boundary of a linear stream. */
data class PlaybackRightsProgramBoundaryCheck(
    val airing: PlaybackRightsAiring,
    val check: PlaybackRightsCheck,
    val playbackId: String,
) : IPlaybackRightsProgramBoundaryCheck

/** The same check for a stream authorized through a TV provider, with its [tveAuth]. */
data class PlaybackRightsProgramBoundaryCheckTve(
    val airing: PlaybackRightsAiring,
    val check: PlaybackRightsCheck,
    val playbackId: String,
    val tveAuth: TveAuth?,
) : IPlaybackRightsProgramBoundaryCheck
