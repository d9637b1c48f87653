package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The player-engine section of the PCS response. document is required.
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class NveConfig(
  val document: NveDocument,
)

/**
 * playlist may be absent; ads and buffer are required (see NveDocumentJsonAdapter).
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class NveDocument(
  val playlist: Playlist?,
  val ads: Ads,
  val buffer: Buffer,
)
