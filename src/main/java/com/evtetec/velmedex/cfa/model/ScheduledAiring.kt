package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.prinotia.DetailTag
import com.squareup.moshi.JsonClass

/**
 * An airing to come: `{"id", "title", "detailTag": DetailTag, "attributes": {"style"}}`.
 */
@JsonClass(generateAdapter = true)
data class ScheduledAiring(
    val id: String,
    val title: String? = null,
    val detailTag: DetailTag,
    val attributes: ComponentAttributes? = null,
)
