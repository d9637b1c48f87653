package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.Paragraph
import com.squareup.moshi.JsonClass

/**
 * A component of type "paragraph": `{"type": "paragraph", "data": Paragraph, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ParagraphComponent(
    override val data: Paragraph,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
