package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * An audio item: `{"id", "title", "subtitle", "thumbnail": Thumbnail, "metadata": Metadata}`.
 * Short accessors: a() id, b() metadata, c() subtitle, d() thumbnail, e() title.
 */
@JsonClass(generateAdapter = true)
data class Audio(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val thumbnail: Thumbnail? = null,
    val metadata: Metadata? = null,
) {
    fun a(): String = id

    fun b(): Metadata? = metadata

    fun c(): String? = subtitle

    fun d(): Thumbnail? = thumbnail

    fun e(): String? = title
}
