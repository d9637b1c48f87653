/*
 * Converts a VodPlaybackConfig to and from a JSON object with one required string, scenario, and
 * three optional fields: two integer size limits and a list of strings. The three adapters are
 * resolved once from Moshi when this adapter is built and reused on every call. fromJson gathers
 * each known key into a local, skips the rest, and checks scenario only after the object closes;
 * toJson emits the four names in declaration order.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldExceptions
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [VodPlaybackConfig].
 */
class VodPlaybackConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VodPlaybackConfig>() {
    /**
     * Index positions match the when branches below: 0 scenario, 1 height, 2 width, 3 creatives.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("scenario", "maxVideoHeight", "maxVideoWidth", "allowedCreatives")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "scenario")
    /**
     * The boxed Integer type is requested so a JSON null can come back as null; this one adapter
     * serves both height and width.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxVideoHeight")
    /**
     * A parameterized List<String> type is used so Moshi picks a collection adapter with string
     * elements.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "allowedCreatives"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"VodPlaybackConfig"})"

    override fun fromJson(reader: JsonReader): VodPlaybackConfig? {
        var scenario: String? = null
        var maxVideoHeight: Int? = null
        var maxVideoWidth: Int? = null
        var allowedCreatives: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> scenario = stringAdapter.fromJson(reader) ?: throw JsonFieldExceptions.unexpectedNull(
                    "scenario",
                    "scenario", reader
                )
                // An absent key and an explicit null both leave the limit null, so
                // {"scenario":"a","maxVideoWidth":null} yields scenario "a" with all other fields
                // null.
                1 -> maxVideoHeight = nullableIntAdapter.fromJson(reader)
                2 -> maxVideoWidth = nullableIntAdapter.fromJson(reader)
                3 -> allowedCreatives = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VodPlaybackConfig(
            scenario = scenario ?: throw JsonFieldExceptions.missingProperty("scenario", "scenario", reader),
            maxVideoHeight = maxVideoHeight,
            maxVideoWidth = maxVideoWidth,
            allowedCreatives = allowedCreatives
        )
    }

    override fun toJson(writer: JsonWriter, value: VodPlaybackConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)
        writer.name("maxVideoHeight")
        nullableIntAdapter.toJson(writer, value.maxVideoHeight)
        writer.name("maxVideoWidth")
        nullableIntAdapter.toJson(writer, value.maxVideoWidth)
        writer.name("allowedCreatives")
        nullableListOfStringAdapter.toJson(writer, value.allowedCreatives)
        writer.endObject()
    }
}
