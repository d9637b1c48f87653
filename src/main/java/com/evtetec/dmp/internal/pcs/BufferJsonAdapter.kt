/*
 * Converts Buffer to and from a JSON object with one key, minAudioPurgeOffsetMsec, whose number is
 * read and written through Moshi's Long adapter. Parsing walks every key, skips unknown ones and
 * only then builds the Buffer. It throws if the key was absent or held null.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BufferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Buffer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("minAudioPurgeOffsetMsec")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "minAudioPurgeOffsetMsec")

    override fun fromJson(reader: JsonReader): Buffer {
        // Boxed and null until the key is seen, so an absent key can be told apart from a value of
        // 0.
        var minAudioPurgeOffsetMsec: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minAudioPurgeOffsetMsec = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("minAudioPurgeOffsetMsec",
                    "minAudioPurgeOffsetMsec", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"minAudioPurgeOffsetMsec":500,"x":1} yields Buffer(500), while {} throws a
        // missing-property error.
        return Buffer(
            minAudioPurgeOffsetMsec = minAudioPurgeOffsetMsec ?:
            throw Util.missingProperty("minAudioPurgeOffsetMsec", "minAudioPurgeOffsetMsec", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Buffer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minAudioPurgeOffsetMsec")
        longAdapter.toJson(writer, value_.minAudioPurgeOffsetMsec)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter("); append("Buffer"); append(')') }
}
