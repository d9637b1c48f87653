/*
 * Moshi-serialized wrapper around one required DmpDocument under the key document.
 */
package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class DmpConfig(
  val document: DmpDocument,
)
