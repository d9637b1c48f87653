package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * The metering grant that comes with a piece of content: `{"contentMetering": {"key", "value"}}`.
 * Short accessor: a() contentMetering.
 */
@JsonClass(generateAdapter = true)
data class ContentAuthorization(
    val contentMetering: ContentMetering? = null,
) {
    fun a(): ContentMetering? = contentMetering

    /**
     * Short accessors: a() key, b() value.
     */
    @JsonClass(generateAdapter = true)
    data class ContentMetering(
        val key: String? = null,
        val value: String? = null,
    ) {
        fun a(): String? = key

        fun b(): String? = value
    }
}
