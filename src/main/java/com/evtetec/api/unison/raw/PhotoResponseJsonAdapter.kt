package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The adapter of [PhotoResponse] that `@JsonClass(generateAdapter = true)` names. This build
 * generates no adapters, so it reads and writes the response's one field itself, the photo
 * reflectively with [moshi]'s adapters for the types inside. (Moshi's reflective factory asks for
 * this class for a [PhotoResponse], so it can't be the delegate here.)
 */
class PhotoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoResponse>() {

    private val photoAdapter: JsonAdapter<Photo> =
        moshi.newBuilder().add(KotlinJsonAdapterFactory()).build().adapter(Photo::class.java)

    override fun fromJson(reader: JsonReader): PhotoResponse? {
        var photo: Photo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.nextName() == "photo") photo = photoAdapter.fromJson(reader) else reader.skipValue()
        }
        reader.endObject()
        return PhotoResponse(photo ?: throw JsonDataException("Required value 'photo' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: PhotoResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("photo")
        photoAdapter.toJson(writer, value.photo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PhotoResponse)"
}
