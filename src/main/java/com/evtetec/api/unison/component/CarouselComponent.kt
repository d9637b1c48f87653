package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "carousel": `{"type": "carousel", "data": Carousel, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class CarouselComponent(
    override val data: Carousel,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
