// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.pqoe.models

/** The player that reports playback quality: its name and version, and optionally its adapter and engine. */
data class PlayerDetails(
    val name: String,
    val version: String,
    val adapterName: String?,
    val adapterVersion: String?,
    val engine: String?,
)

/** What every playback-quality event of one playback session carries. */
data class PqoeContext(
    val actionInfoBlock: String?,
    val activitySessionId: String,
    val contentDurationMs: Int?,
    val contentKeys: Map<String, String>,
    val cpSessionId: String,
    val cpVideoIndex: Int,
    val dictionaryVersion: String,
    val experimentKeys: List<String>,
    val experiments: List<ExperimentsDetails>,
    val interactionId: String?,
    val localMedia: Boolean,
    val mediaPreBuffer: Boolean,
    val mediaTitle: String,
    val pageViewId: String,
    val partner: Partner,
    val playerDetails: PlayerDetails,
    val playbackIntent: PlaybackIntent,
    val playbackFlags: List<String>,
    val playbackSessionId: String,
    val pqmGroupId: String?,
    val pqmVersion: String,
    val preloaded: Boolean,
    val productType: ProductType,
    val subscriptionId: String,
    val viewingEnvironment: String?,
)
