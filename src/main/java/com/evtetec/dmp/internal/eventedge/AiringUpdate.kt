/*
 * Models an airing-state event payload with snake_case JSON keys and a default for every property,
 * so a partial payload still yields an instance. Instances compare by schedule instant rather than
 * by full DateTime equality.
 */
package com.evtetec.dmp.internal.eventedge

import androidx.annotation.Keep
import com.evtetec.dmp.ProgramPlayState
import com.jalnovo.sdk.media.VersionedId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
@Keep
internal data class AiringUpdate(
    @get:Json(name = "airing_id") val airingId: String = "",
    @get:Json(name = "media_id") val mediaId: String = "",
    val alid: VersionedId = VersionedId("", 1),
    @get:Json(name = "schedule_start") val scheduleStart: DateTime = DateTime.now(),
    @get:Json(name = "schedule_end") val scheduleEnd: DateTime = DateTime.now(),
    val avails: List<Avail> = emptyList(),
    @get:Json(name = "pcc_airing_id") val pccAiringId: String = "",
    @get:Json(name = "playstate") val playState: ProgramPlayState = ProgramPlayState.Scheduled,
    @get:Json(name = "startover") val allowStartover: Boolean = false
) {
  companion object {
    const val URN: String = "urn:dss:event:edge:cmp:airingstate"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AiringUpdate) return false
    return when {
      airingId != other.airingId -> false
      mediaId != other.mediaId -> false
      alid != other.alid -> false
      // Schedule times compare by epoch milliseconds, so the same instant in different time zones
      // or chronologies counts as equal, which DateTime.equals would not allow.
      scheduleStart.millis != other.scheduleStart.millis -> false
      scheduleEnd.millis != other.scheduleEnd.millis -> false
      avails != other.avails -> false
      pccAiringId != other.pccAiringId -> false
      playState != other.playState -> false
      allowStartover != other.allowStartover -> false
      else -> true
    }
  }

  /**
   * Hashes the same fields that equals compares, using millis for the times, so equal instances
   * hash alike; defaulted times come from DateTime.now() at construction, so two default instances
   * usually differ.
   */
  override fun hashCode(): Int = listOf(
      airingId, mediaId, alid, scheduleStart.millis, scheduleEnd.millis,
      avails, pccAiringId, playState, allowStartover
  ).hashCode()
}
