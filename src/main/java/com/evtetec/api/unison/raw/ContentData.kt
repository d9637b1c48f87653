package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * Media placed in an article: `{"type": "photo"|"gallery"|"video"|"audio", "id"}`. type() gives
 * the id of the item to load (the subclass says its kind).
 */
sealed class ContentData {
    abstract val id: String?

    fun type(): String? = id

    @JsonClass(generateAdapter = true)
    data class Photo(override val id: String? = null) : ContentData()

    @JsonClass(generateAdapter = true)
    data class Gallery(override val id: String? = null) : ContentData()

    @JsonClass(generateAdapter = true)
    data class Video(override val id: String? = null) : ContentData()

    @JsonClass(generateAdapter = true)
    data class Audio(override val id: String? = null) : ContentData()
}
