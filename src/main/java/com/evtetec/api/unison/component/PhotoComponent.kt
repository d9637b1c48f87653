package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "photo": `{"type": "photo", "data": PhotoData, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class PhotoComponent(
    override val data: PhotoData,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
