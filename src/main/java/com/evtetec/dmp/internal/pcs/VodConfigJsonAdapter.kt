/*
 * Converts a VodConfig to and from a JSON object with one required "slugDuration" key, whose value
 * goes through the SlugDuration adapter that Moshi resolves when this adapter is built. Parsing
 * keeps the value in a nullable local and checks it only after the object ends, so the order of
 * keys and any unknown keys do not matter.
 */
package com.evtetec.dmp.internal.pcs

import com.jalnovo.sdk.media.SlugDuration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldExceptions

class VodConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VodConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("slugDuration")

    private val slugDurationAdapter: JsonAdapter<SlugDuration> =
        moshi.adapter(SlugDuration::class.java, emptySet(), "slugDuration")

    override fun toString(): String = "GeneratedJsonAdapter(${"VodConfig"})"

    override fun fromJson(reader: JsonReader): VodConfig? {
        var slugDuration: SlugDuration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null raises unexpectedNull at once rather than waiting for the
                // end-of-object check.
                0 -> slugDuration = slugDurationAdapter.fromJson(reader) ?: throw JsonFieldExceptions.unexpectedNull("slugDuration",
                    "slugDuration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VodConfig(
            slugDuration = slugDuration ?: throw JsonFieldExceptions.missingProperty("slugDuration", "slugDuration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VodConfig?) {
        // Null input is rejected here; writing a JSON null needs the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("slugDuration")
        slugDurationAdapter.toJson(writer, value.slugDuration)
        writer.endObject()
    }
}
