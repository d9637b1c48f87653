package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The adapter of [PhotoResponse] that `@JsonClass(generateAdapter = true)` names. This build
 * generates no adapters, so it reads and writes the response reflectively, with [moshi]'s
 * adapters for the types inside.
 */
class PhotoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoResponse>() {

    private val delegate: JsonAdapter<PhotoResponse> =
        moshi.newBuilder().add(KotlinJsonAdapterFactory()).build().adapter(PhotoResponse::class.java)

    override fun fromJson(reader: JsonReader): PhotoResponse? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: PhotoResponse?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedJsonAdapter(PhotoResponse)"
}
