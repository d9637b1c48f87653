package com.evtetec.dmp.sgai.amp.data

import com.evtetec.dmp.sgai.amp.InterstitialSession
import org.joda.time.DateTime

/** An ad break of the stream: where it starts, where it ends (once known), its planned length and what fills it. */
data class Break(
    val id: String,
    val type: ContentType,
    val startPositionMs: Long,
    var endPositionMs: Long?,
    val plannedDurationMs: Long?,
    val seekableState: SeekableState,
)

/** One EXT-X-DATERANGE tag of the playlist: its id and its attributes by name (START-DATE, END-DATE, DURATION ...). */
data class DateRange(
    val id: String,
    val map: Map<String, String>,
)

/** A marked span of the timeline (an interstitial's place), with the session that plays it. */
data class TimelineMarker(
    val startPositionMs: Long,
    val endPositionMs: Long?,
    val id: String,
    val label: String?,
    val session: InterstitialSession?,
)

/** Where playback stands: the position in the stream and, for a live stream, its program date and time. */
data class Playhead(
    var positionMs: Long,
    var programDateTime: DateTime?,
)

/** The span of the stream the viewer may seek within. */
data class SeekableRange(
    val startPositionMs: Long,
    val endPositionMs: Long,
)

/** Where a scrub lands: another url to play, or the interstitial to play first (neither when the scrub goes ahead). */
data class ScrubbingResult(
    val toUrl: String?,
    val toSession: InterstitialSession?,
)

/** Follows the playback of one timeline (the main content, an interstitial or one of its assets). */
interface PlaybackTimelineManager

/** Follows the playback of one asset: how far into it the player is. */
interface AssetTimelineManager : PlaybackTimelineManager {
    val positionMs: Long
}

/** A point [time] ms into an asset, under [id]; the asset's session tells when playback reaches it. */
data class Marker(
    val id: String,
    val time: Long,
)
