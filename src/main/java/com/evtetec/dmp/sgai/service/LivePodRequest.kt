/*
 * Holds the four JSON fields of a live pod request. index and duration may be null, and only
 * duration has a default, which is null.
 */
package com.evtetec.dmp.sgai.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LivePodRequest(
    @Json(name = "avail-id") val availId: String,
    @Json(name = "mid-roll-index") val index: Int?,
    // index of this mid-roll point within the session
    @Json(name = "session-mid-roll-index") val sessionIndex: Int,
    @Json(name = "duration-ms") val duration: Long? = null
)
