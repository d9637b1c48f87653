package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * The content a component shows: `{"id", "type": "video"|"photo"|"article"|...}`.
 */
@JsonClass(generateAdapter = true)
data class ContentReference(
    val id: String,
    val type: String? = null,
)
