package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.prinotia.DetailTag
import com.squareup.moshi.JsonClass

/**
 * An entry of a program schedule: `{"id", "title", "badge": {"text"}, "detailTags": [DetailTag]}`.
 */
@JsonClass(generateAdapter = true)
data class ProgramEntry(
    val id: String? = null,
    val title: String? = null,
    val badge: Text? = null,
    val detailTags: List<DetailTag>? = null,
)
