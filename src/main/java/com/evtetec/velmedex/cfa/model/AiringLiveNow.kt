package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonClass

/**
 * What airs now: `{"id", "title", "thumbnail": Image, "attributes": {"style"}}`.
 */
@JsonClass(generateAdapter = true)
data class AiringLiveNow(
    val id: String,
    val title: String? = null,
    val thumbnail: Image? = null,
    val attributes: ComponentAttributes? = null,
)
