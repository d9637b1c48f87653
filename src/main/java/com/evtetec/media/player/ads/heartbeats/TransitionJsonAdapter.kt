/*
 * Converts a Transition to and from a JSON object with keys from and to, using one ContentInfo
 * adapter from Moshi for both values. Both keys are required. fromJson rejects a null value as
 * soon as it is read, and rejects a missing key once the object ends. Unknown keys are skipped.
 */
package com.evtetec.media.player.ads.heartbeats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class TransitionJsonAdapter(moshi: Moshi) : JsonAdapter<Transition>() {

    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    private val contentInfoAdapter: JsonAdapter<ContentInfo> =
        moshi.adapter(ContentInfo::class.java, emptySet(), "from")

    override fun fromJson(reader: JsonReader): Transition {
        var from: ContentInfo? = null
        var to: ContentInfo? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value fails here at once, before any later keys are read.
                0 -> from = this.contentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> to = this.contentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
            }
        }

        reader.endObject()

        // A key absent from the object leaves its variable null, and the object fails here with an
        // error naming that property.
        return Transition(
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Transition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("from")
        this.contentInfoAdapter.toJson(writer, value.from)
        writer.name("to")
        this.contentInfoAdapter.toJson(writer, value.to)
        writer.endObject()
    }

    /**
     * 32 is the exact length of the built string.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Transition").append(')')
    }
}
