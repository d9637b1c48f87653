package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * Something to follow: `{"id", "name", "type": "election"|"topic"|"location"|"live-activity"}`.
 */
@JsonClass(generateAdapter = true)
data class InterestTagComponentData(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
)
