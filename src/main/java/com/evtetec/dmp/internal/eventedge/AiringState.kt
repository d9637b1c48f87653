/*
 * Holds one airing's state, parsed by Moshi from JSON with a generated adapter. Every field has a
 * default, so a value left out of the constructor is filled in rather than failing.
 */
package com.evtetec.dmp.internal.eventedge

import androidx.annotation.Keep
import com.jalnovo.sdk.media.VersionedId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Each schedule default calls DateTime.now() on its own, so when both are defaulted, scheduleStart
 * and scheduleEnd can differ by a few milliseconds.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AiringState(
    @get:Json(name = "airing_id") val airingId: String = "",
    @get:Json(name = "media_id") val mediaId: String = "",
    val alid: VersionedId = VersionedId("", 1),
    @get:Json(name = "schedule_start") val scheduleStart: DateTime = DateTime.now(),
    @get:Json(name = "schedule_end") val scheduleEnd: DateTime = DateTime.now(),
    val avails: List<Avail> = emptyList(),
    @get:Json(name = "pcc_airing_id") val pccAiringId: String = "",
    @get:Json(name = "startover") val allowStartover: Boolean = false
)
