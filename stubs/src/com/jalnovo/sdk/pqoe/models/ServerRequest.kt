// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.pqoe.models

/** One request to a server as playback-quality telemetry reports it. */
data class ServerRequest(
    val cdnName: String,
    val error: NetworkError?,
    val host: String,
    val method: String,
    val networkType: NetworkType,
    val path: String,
    val requestId: String?,
    val roundTripTime: Int?,
    val serverIp: String?,
    val status: FetchStatus,
    val statusCode: Int?,
    val timeToFirstByte: Int?,
)

/** An ad pod was requested for [adPodPlacement]; [adInsertionTypeOverride] replaces the session's ad insertion type when set. */
data class AdPodRequestedEventArgs(
    val adInsertionTypeOverride: AdInsertionType?,
    val adPodPlacement: AdPodPlacement,
)

/** An ad pod was fetched: its data, its placement and the request that fetched it. */
data class AdPodFetchedEventArgs(
    val adPodData: AdPodData,
    val adPodPlacement: AdPodPlacement,
    val serverRequest: ServerRequest,
    val adInsertionTypeOverride: AdInsertionType?,
)
