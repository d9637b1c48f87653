package com.evtetec.api.unison.raw.prinotia

import com.evtetec.api.unison.raw.Metadata
import com.squareup.moshi.JsonClass

/**
 * A page of a card feed: `{"title", "cards": [Card], "metadata": Metadata, "pageInfo": PageInfo,
 * "next"}`.
 */
@JsonClass(generateAdapter = true)
data class CardFeedResponse(
    val title: String? = null,
    val cards: List<Card> = emptyList(),
    val metadata: Metadata? = null,
    val pageInfo: PageInfo? = null,
    val next: String? = null,
)
