package com.evtetec.api.unison.raw.prinotia

import com.evtetec.api.unison.PlaceholderFeedResponse
import com.squareup.moshi.JsonClass

/**
 * What a placeholder loads when its url serves cards: `{"items": [Card]}`.
 */
@JsonClass(generateAdapter = true)
data class PlaceholderCardFeedResponse(
    val items: List<Card>? = null,
) : PlaceholderFeedResponse
