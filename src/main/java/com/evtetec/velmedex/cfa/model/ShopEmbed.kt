package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonClass

/**
 * A product: `{"title", "brand", "subtitle", "thumbnails": [Image], "disclaimers": [String], "categories",
 * "dates": {"headline", "start", "expiration", "note"}, "badge": {"text"}, "price", "affiliateLink",
 * "buttonLabel", "description": {"text"}, "ctaText", "offers": [{"title", "price", "retailer", "url",
 * "discount"}], "aspectRatio", "isVertical"}`.
 */
@JsonClass(generateAdapter = true)
data class ShopEmbed(
    val title: String? = null,
    val brand: String? = null,
    val subtitle: String? = null,
    val thumbnails: List<Image> = emptyList(),
    val disclaimers: List<String> = emptyList(),
    val categories: List<String>? = null,
    val dates: Dates? = null,
    val badge: Text? = null,
    val price: String? = null,
    val affiliateLink: String? = null,
    val buttonLabel: String? = null,
    val description: Text? = null,
    val ctaText: String? = null,
    val offers: List<Offer> = emptyList(),
    val aspectRatio: String? = null,
    val isVertical: Boolean = false,
) {
    @JsonClass(generateAdapter = true)
    data class Dates(
        val headline: String? = null,
        val start: String? = null,
        val expiration: String? = null,
        val note: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Offer(
        val title: String? = null,
        val price: String? = null,
        val retailer: String? = null,
        val url: String? = null,
        val discount: String? = null,
    )
}
