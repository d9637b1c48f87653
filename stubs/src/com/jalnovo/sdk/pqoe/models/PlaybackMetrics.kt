// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.pqoe.models

/** The ad playing now: the playhead within it, and its pod, the pod's placement and its slot. */
data class AdMetadata(
    val adPlayheadPosition: Int,
    val adPodData: AdPodData,
    val adPodPlacement: AdPodPlacement,
    val adSlotData: AdSlotData,
)

/** An ad pod's total length and number of ads. */
data class AdPodData(val plannedLength: Int, val plannedSlotCount: Int)

/** Where an ad pod stands: which midroll (for midrolls) and its position. */
data class AdPodPlacement(val midrollIndex: Int?, val podPosition: PodPosition)

/** One ad slot: the ad's id, its length and the slot's number in the pod. */
data class AdSlotData(val adId: String, val plannedLength: Int, val slotNumber: Int)

/** Where playback stands: the ad (if one plays), the live latency and the playhead and segment positions. */
data class CommonPlaybackContext(
    val adMetadata: AdMetadata? = null,
    val liveLatencyAmount: Long? = null,
    val playheadPosition: Long = 0,
    val segmentPosition: Long? = null,
)

/** The player's measures at one moment, sent with playback-quality events. */
data class PlaybackMetrics(
    val totalBufferedDuration: Long,
    val sessionBitrateEstimate: Long,
    val isLiveEdge: Boolean?,
    val sessionBitrateLimit: Long,
    val mediaBytesDownloaded: Long,
    val mediaDownloadsTotalCount: Int,
    val mediaDownloadTotal: Long,
    val playbackContext: CommonPlaybackContext,
    val playbackState: PlaybackState,
    val seekableRangeEndProgramDateTime: Long?,
)
