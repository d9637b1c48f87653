/*
 * Models a channel state update that carries a channel id, a generation time and optional ended,
 * live and upcoming airing states, with a fixed URN in its companion. Its equality and hash treat
 * two generation times at the same instant as equal.
 */
package com.evtetec.dmp.internal.eventedge

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * The defaults let an object lacking keys still be built. generatedAt falls back to the moment of
 * construction, so two such updates built at different milliseconds are unequal.
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class ChannelUpdate(
    @get:Json(name = "channel_id")
    val channelId: String = "",
    @get:Json(name = "generated_at")
    val generatedAt: DateTime = DateTime.now(),
    val ended: AiringState? = null,
    val live: AiringState? = null,
    val upcoming: AiringState? = null,
) {
  // Compares the generation time by instant only, ignoring chronology and zone.
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ChannelUpdate) {
      return false
    }
    if (channelId != other.channelId) {
      return false
    }
    if (generatedAt.millis != other.generatedAt.millis) {
      return false
    }
    if (ended != other.ended) {
      return false
    }
    if (live != other.live) {
      return false
    }
    if (upcoming != other.upcoming) {
      return false
    }
    return true
  }

  // Hashes the same values equals compares.
  override fun hashCode(): Int {
    var result = channelId.hashCode()
    result = 31 * result + generatedAt.millis.hashCode()
    result = 31 * result + (ended?.hashCode() ?: 0)
    result = 31 * result + (live?.hashCode() ?: 0)
    result = 31 * result + (upcoming?.hashCode() ?: 0)
    return result
  }

  public companion object {
    /**
     * Being a const in the companion, it is read as ChannelUpdate.URN without an instance.
     */
    public const val URN: String = "urn:dss:event:edge:cmp:channelstate"
  }
}
