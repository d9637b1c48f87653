package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.verts.VerticalVideo
import com.squareup.moshi.JsonClass

/**
 * A component of type "verticalVideo": `{"type": "verticalVideo", "data": VerticalVideo, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class VerticalVideoComponent(
    override val data: VerticalVideo,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
