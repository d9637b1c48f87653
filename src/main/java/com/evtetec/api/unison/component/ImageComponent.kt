package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "image": `{"type": "image", "data": ImageData, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ImageComponent(
    override val data: ImageData,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
