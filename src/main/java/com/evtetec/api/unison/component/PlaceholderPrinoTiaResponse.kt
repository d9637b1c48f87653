package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Associated
import com.evtetec.api.unison.PlaceholderFeedResponse
import com.squareup.moshi.JsonClass

/**
 * What a placeholder loads when its url serves components: `{"components": [Component]}`.
 */
@JsonClass(generateAdapter = true)
data class PlaceholderPrinoTiaResponse(
    val components: List<Component> = emptyList(),
    val associated: Associated? = null,
) : PlaceholderFeedResponse {
    /** The entities that came along with the components (none when the server sends none). */
    fun a(): Associated = associated ?: Associated()
}
