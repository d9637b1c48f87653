package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * A card asking the user to act: `{"title", "headline", "actions": Actions}`.
 */
@JsonClass(generateAdapter = true)
data class ActionCard(
    val title: String? = null,
    val headline: String? = null,
    val actions: Actions? = null,
)
