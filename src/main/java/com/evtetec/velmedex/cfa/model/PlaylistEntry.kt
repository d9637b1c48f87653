package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonClass

/**
 * An entry of a playlist: `{"title", "thumbnail": Image, "duration", "date", "actions": Actions,
 * "content": ContentReference, "aspectRatio", "tags"}`.
 */
@JsonClass(generateAdapter = true)
data class PlaylistEntry(
    val title: String? = null,
    val thumbnail: Image? = null,
    val duration: String? = null,
    val date: String? = null,
    val actions: Actions? = null,
    val content: ContentReference? = null,
    val aspectRatio: String? = null,
    val tags: List<String> = emptyList(),
)
