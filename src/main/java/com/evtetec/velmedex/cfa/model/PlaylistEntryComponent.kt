package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "playlistEntry": `{"type": "playlistEntry", "data": PlaylistEntry, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class PlaylistEntryComponent(
    override val data: PlaylistEntry,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
