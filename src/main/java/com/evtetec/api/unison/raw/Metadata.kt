package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * Metadata of a piece of content: `{"canonicalUrl", "shareUrl", "keywords": [String],
 * "datePublished", "dateModified", "contributors": [Contributor], "gates": [String]}`.
 */
@JsonClass(generateAdapter = true)
data class Metadata(
    val canonicalUrl: String? = null,
    val shareUrl: String? = null,
    val keywords: List<String>? = null,
    val datePublished: String? = null,
    val dateModified: String? = null,
    val contributors: List<Contributor>? = null,
    val gates: List<String>? = null,
) {
    fun datePublished(): String? = datePublished

    fun dateModified(): String? = dateModified

    fun contributors(): List<Contributor>? = contributors

    /**
     * Someone credited on the content: `{"name", "role", "alias"}`.
     */
    @JsonClass(generateAdapter = true)
    data class Contributor(
        val name: String = "",
        val role: String = "",
        val alias: String? = null,
    ) {
        fun name(): String = name

        fun role(): String = role

        fun alias(): String? = alias
    }
}
