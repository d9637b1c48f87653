package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * An article: `{"id", "headline", "subhead", "description", "thumbnail": Thumbnail,
 * "metadata": Metadata, "body": {"lead": {"content": [ContentData]}, "components": [ArticleComponent]}}`.
 */
@JsonClass(generateAdapter = true)
data class Article(
    val id: String,
    val headline: String? = null,
    val subhead: String? = null,
    val description: String? = null,
    val thumbnail: Thumbnail? = null,
    val metadata: Metadata? = null,
    val body: Body = Body(),
) {
    fun headline(): String? = headline

    fun subhead(): String? = subhead

    fun description(): String? = description

    fun thumbnail(): Thumbnail? = thumbnail

    fun metadata(): Metadata? = metadata

    fun body(): Body = body

    /**
     * The article's lead media and its components in reading order.
     */
    @JsonClass(generateAdapter = true)
    data class Body(
        val lead: Lead? = null,
        val components: List<ArticleComponent> = emptyList(),
    ) {
        fun lead(): Lead? = lead

        fun components(): List<ArticleComponent> = components
    }

    /**
     * The media above the article: `{"content": [ContentData]}`.
     */
    @JsonClass(generateAdapter = true)
    data class Lead(
        val content: List<ContentData>? = null,
    ) {
        fun content(): List<ContentData>? = content
    }
}
