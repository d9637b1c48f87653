package com.evtetec.dmp.sgai.ext

import com.evtetec.dmp.sgai.amp.InterstitialSession
import com.evtetec.dmp.sgai.amp.PlaybackSession
import com.evtetec.dmp.sgai.amp.data.TimelineMarker
import com.jalnovo.sdk.pqoe.models.FetchStatus
import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.pqoe.models.ServerRequest

/** Marks the interstitial's span on the session's timeline. */
internal fun PlaybackSession.addTimelineMarker(session: InterstitialSession) {
    val interstitial = session.interstitial
    addTimelineMarker(TimelineMarker(interstitial.startPositionMs, interstitial.endPositionMs, interstitial.id, null, session))
}

/** Takes the interstitial's marker off the session's timeline. */
internal fun PlaybackSession.removeTimelineMarker(session: InterstitialSession) {
    timelineMarkers.filter { it.id == session.interstitial.id }.forEach { removeTimelineMarker(it) }
}

/** This request, or one that says nothing (no host, path or timings) when there was none. */
internal fun ServerRequest?.orEmpty(): ServerRequest = this ?: ServerRequest(
    cdnName = "",
    error = null,
    host = "",
    method = "",
    networkType = NetworkType.unknown,
    path = "",
    requestId = null,
    roundTripTime = null,
    serverIp = null,
    status = FetchStatus.completed,
    statusCode = null,
    timeToFirstByte = null,
)
