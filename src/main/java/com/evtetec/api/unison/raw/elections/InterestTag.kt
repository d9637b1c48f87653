package com.evtetec.api.unison.raw.elections

import com.squareup.moshi.JsonClass

/**
 * Something that can be followed: `{"id", "name", "type": "election"|"location"|"topic"|"live-activity"}`.
 */
@JsonClass(generateAdapter = true)
data class InterestTag(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
)
