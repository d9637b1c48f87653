/*
 * Moshi-serialized holder of the single required vod configuration.
 */
package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class Ads(
  val vod: VodConfig,
)
