package com.evtetec.dmp.internal.eventedge

import androidx.annotation.Keep
import com.jalnovo.sdk.media.VersionedId
import ga0.c_2
import ga0.d
import org.joda.time.DateTime

/**
 * Every property has a default, so an instance can be built with no arguments; startover defaults
 * to false.
 */
@d(generateAdapter = true)
@Keep
data class AiringState(
    @get:c_2(name = "airing_id") val airingId: String = "",
    @get:c_2(name = "media_id") val mediaId: String = "",
    val alid: VersionedId = VersionedId("", 1),
    @get:c_2(name = "schedule_start") val scheduleStart: DateTime = DateTime.now(),
    @get:c_2(name = "schedule_end") val scheduleEnd: DateTime = DateTime.now(),
    val avails: List<Avail> = emptyList(),
    @get:c_2(name = "pcc_airing_id") val pccAiringId: String = "",
    @get:c_2(name = "startover") val allowStartover: Boolean = false
)
