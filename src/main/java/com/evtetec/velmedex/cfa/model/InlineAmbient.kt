package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * A silent looping video in a card: `{"content": ContentReference, "aspectRatio", "actions": Actions}`.
 */
@JsonClass(generateAdapter = true)
data class InlineAmbient(
    val content: ContentReference? = null,
    val aspectRatio: String? = null,
    val actions: Actions? = null,
)
