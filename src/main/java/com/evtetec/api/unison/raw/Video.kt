package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A video: `{"id", "title", "subtitle", "duration", "aspectRatio", "streamType", "encodeId",
 * "logo": Logo, "thumbnail": Thumbnail, "metadata": Metadata}`. Short accessors: a() aspectRatio,
 * b() type, c() duration, d() id, e() logo, f() metadata, g() encodeId, h() streamType,
 * i() subtitle, j() thumbnail, k() title.
 */
@JsonClass(generateAdapter = true)
data class Video(
    val id: String,
    val type: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val duration: String? = null,
    val aspectRatio: String? = null,
    val streamType: String? = null,
    val encodeId: String? = null,
    val logo: Logo? = null,
    val thumbnail: Thumbnail? = null,
    val metadata: Metadata? = null,
) {
    fun a(): String? = aspectRatio

    fun b(): String? = type

    fun c(): String? = duration

    fun d(): String = id

    fun e(): Logo? = logo

    fun f(): Metadata? = metadata

    fun g(): String? = encodeId

    fun h(): String? = streamType

    fun i(): String? = subtitle

    fun j(): Thumbnail? = thumbnail

    fun k(): String? = title
}
