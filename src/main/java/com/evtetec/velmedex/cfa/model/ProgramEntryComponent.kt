package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "programEntry": `{"type": "programEntry", "data": ProgramEntry, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ProgramEntryComponent(
    override val data: ProgramEntry,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
