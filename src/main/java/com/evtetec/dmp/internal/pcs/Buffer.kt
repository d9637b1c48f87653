package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * minAudioPurgeOffsetMsec has no default, so JSON without it fails to parse.
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class Buffer(
  val minAudioPurgeOffsetMsec: Long
)
