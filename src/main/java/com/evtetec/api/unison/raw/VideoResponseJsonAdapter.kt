package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The adapter of [VideoResponse] that `@JsonClass(generateAdapter = true)` names. This build
 * generates no adapters, so it reads and writes the response reflectively, with [moshi]'s
 * adapters for the types inside.
 */
class VideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoResponse>() {

    private val delegate: JsonAdapter<VideoResponse> =
        moshi.newBuilder().add(KotlinJsonAdapterFactory()).build().adapter(VideoResponse::class.java)

    override fun fromJson(reader: JsonReader): VideoResponse? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: VideoResponse?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedJsonAdapter(VideoResponse)"
}
