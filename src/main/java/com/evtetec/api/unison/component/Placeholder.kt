package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.prinotia.Attributes
import com.evtetec.api.unison.raw.prinotia.GroupCardSection
import com.squareup.moshi.JsonClass

/**
 * A part of a page loaded later: `{"source": {"type": "url", "url"}, "section": GroupCardSection,
 * "attributes": Attributes}`.
 */
@JsonClass(generateAdapter = true)
data class Placeholder(
    val source: Source,
    val section: GroupCardSection? = null,
    val attributes: Attributes? = null,
) {
    /**
     * Where the content comes from; read by componentAdapterFactory() from its "type".
     */
    sealed class Source {
        /**
         * Loaded from [url]: `{"type": "url", "url"}`.
         */
        @JsonClass(generateAdapter = true)
        data class Url(val url: String? = null) : Source()

        /**
         * A source this app does not know; [type] is its name.
         */
        data class Other(val type: String?) : Source()
    }
}
