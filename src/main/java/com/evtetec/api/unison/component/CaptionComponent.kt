package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "caption": `{"type": "caption", "data": CaptionContainer, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class CaptionComponent(
    override val data: CaptionContainer,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
