// Stand-in for the maker's media plugin SDK (com.disneystreaming.androidmediaplugin), which no registry serves: only the members the app calls.
package com.disneystreaming.androidmediaplugin.playio

/** The ad session of a stream: its id, the url of its ad (pod) service and the stream's manifest url. */
data class AdSession(
    val sessionId: String,
    val upstreamGuid: String?,
    val manifestUrl: String?,
)
