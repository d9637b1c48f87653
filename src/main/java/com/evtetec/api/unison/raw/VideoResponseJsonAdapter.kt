package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The adapter of [VideoResponse] that `@JsonClass(generateAdapter = true)` names. This build
 * generates no adapters, so it reads and writes the response's fields itself, each reflectively with
 * [moshi]'s adapters for the types inside. (Moshi's reflective factory asks for this class for a
 * [VideoResponse], so it can't be the delegate here.)
 */
class VideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoResponse>() {

    private val reflective = moshi.newBuilder().add(KotlinJsonAdapterFactory()).build()
    // Each is made when a response first holds its field (what an associated article holds has no
    // adapter until one is read).
    private val videoAdapter: JsonAdapter<Video> by lazy { reflective.adapter(Video::class.java) }
    private val authorizationAdapter: JsonAdapter<ContentAuthorization> by lazy { reflective.adapter(ContentAuthorization::class.java) }
    private val associatedAdapter: JsonAdapter<Associated> by lazy { reflective.adapter(Associated::class.java) }

    override fun fromJson(reader: JsonReader): VideoResponse? {
        var video: Video? = null
        var authorization: ContentAuthorization? = null
        var associated: Associated? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "video" -> video = videoAdapter.fromJson(reader)
                "authorization" -> authorization = authorizationAdapter.fromJson(reader)
                "associated" -> associated = associatedAdapter.fromJson(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        val found = video ?: throw JsonDataException("Required value 'video' missing at ${reader.path}")
        return if (associated == null) VideoResponse(found, authorization) else VideoResponse(found, authorization, associated)
    }

    override fun toJson(writer: JsonWriter, value: VideoResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("video")
        videoAdapter.toJson(writer, value.video)
        writer.name("authorization")
        authorizationAdapter.toJson(writer, value.authorization)
        writer.name("associated")
        associatedAdapter.toJson(writer, value.associated)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoResponse)"
}
