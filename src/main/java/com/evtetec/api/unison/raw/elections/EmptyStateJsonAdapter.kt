/*
 * Maps EmptyState to and from a JSON object with text and backgroundColor properties, using a
 * Paragraph adapter and a HexColor adapter fetched from Moshi; unknown names are skipped when
 * reading.
 */
package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * "text": <Paragraph>,
 * "backgroundColor": <HexColor>
 * ```
 */
class EmptyStateJsonAdapter(moshi: Moshi) : JsonAdapter<EmptyState>() {
    /**
     * selectName returns 0 for text and 1 for backgroundColor, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "backgroundColor")

    private val textAdapter: JsonAdapter<Paragraph?> = moshi.adapter(Paragraph::class.java, emptySet(), "text")

    private val backgroundColorAdapter: JsonAdapter<HexColor?> = moshi.adapter(HexColor::class.java, emptySet(),
            "backgroundColor")

    /**
     * An object with neither key, such as {}, yields EmptyState(null, null).
     */
    override fun fromJson(reader: JsonReader): EmptyState? {
        reader.beginObject()
        var text: Paragraph? = null
        var backgroundColor: HexColor? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader)

                1 -> backgroundColor = backgroundColorAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the key, skipValue drops its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmptyState(text, backgroundColor)
    }

    /**
     * A null value throws; both names are always written, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: EmptyState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value?.text)
        writer.name("backgroundColor")
        backgroundColorAdapter.toJson(writer, value?.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 = 21 for the prefix + 10 for EmptyState + 1 for the parenthesis.
        val builder = StringBuilder(32)
        builder.append("GeneratedJsonAdapter(").append("EmptyState").append(')')
        return builder.toString()
    }
}
