package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "note": `{"type": "note", "data": Note, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class NoteComponent(
    override val data: Note,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
