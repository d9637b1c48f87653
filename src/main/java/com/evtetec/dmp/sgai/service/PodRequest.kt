/*
 * Holds the JSON fields "position", "mid-roll-index" and "duration-ms"; only duration has a
 * default, which is null.
 */
package com.evtetec.dmp.sgai.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PodRequest(
    @Json(name = "position") val interstitialType: String,
    @Json(name = "mid-roll-index") val index: Int?,
    @Json(name = "duration-ms") val duration: Long? = null
)
