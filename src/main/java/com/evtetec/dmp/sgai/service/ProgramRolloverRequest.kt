/*
 * Carries the four values of a program rollover report, each serialized under a hyphenated JSON
 * key, with none allowed to be null.
 */
package com.evtetec.dmp.sgai.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramRolloverRequest(
    @Json(name = "ad-session-id")
    val adSessionId: String,
    @Json(name = "ending-avail-id")
    val endingAvailId: String,
    @Json(name = "starting-avail-id")
    val startingAvailId: String,
    @Json(name = "session-mid-roll-index")
    val sessionMidRollIndex: Int
)
