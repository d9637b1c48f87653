package com.evtetec.api.unison.component

import com.evtetec.api.unison.PlaceholderFeedResponse
import com.squareup.moshi.JsonClass

/**
 * What a placeholder loads when its url serves components: `{"components": [Component]}`.
 */
@JsonClass(generateAdapter = true)
data class PlaceholderPrinoTiaResponse(
    val components: List<Component> = emptyList(),
) : PlaceholderFeedResponse
