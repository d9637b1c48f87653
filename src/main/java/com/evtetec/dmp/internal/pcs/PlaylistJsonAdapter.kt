/*
 * Converts a Playlist to and from a JSON object with two optional slide durations, using one
 * SlideDuration adapter for both. fromJson gathers each known key into a local, skips unknown
 * keys, and builds the Playlist once the object closes; toJson writes both names in a fixed order.
 */
package com.evtetec.dmp.internal.pcs

import com.jalnovo.sdk.media.SlideDuration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {
    /**
     * Index order decides the when branches in fromJson: 0 is maxSlideDuration, 1 is
     * maxSlideDurationMultiView.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("maxSlideDuration", "maxSlideDurationMultiView")

    private val nullableSlideDurationAdapter: JsonAdapter<SlideDuration?> =
            moshi.adapter(SlideDuration::class.java, emptySet(), "maxSlideDuration")

    override fun toString(): String = "GeneratedJsonAdapter(${"Playlist"})"

    override fun fromJson(reader: JsonReader): Playlist? {
        var maxSlideDuration: SlideDuration? = null
        var maxSlideDurationMultiView: SlideDuration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and an absent key both leave the field null, and a repeated key
                // keeps its last value.
                0 -> maxSlideDuration = nullableSlideDurationAdapter.fromJson(reader)
                1 -> maxSlideDurationMultiView = nullableSlideDurationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Playlist(
                maxSlideDuration,
                maxSlideDurationMultiView
        )
    }

    override fun toJson(writer: JsonWriter, value: Playlist?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("maxSlideDuration")
        nullableSlideDurationAdapter.toJson(writer, value.maxSlideDuration)
        writer.name("maxSlideDurationMultiView")
        nullableSlideDurationAdapter.toJson(writer, value.maxSlideDurationMultiView)
        writer.endObject()
    }
}
