/*
 * Reads and writes Entries as a JSON object of id, action and paragraphs. The paragraphs value is
 * a JSON array, decoded through a List<Paragraph> adapter built with Types.newParameterizedType.
 * Reading ignores unrecognized names; writing emits all three.
 */
package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.prinotia.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```
 * "id": <String>,
 * "action": <Action>,
 * "paragraphs": [
 *   <Paragraph>
 * ]
 * ```
 */
class EntriesJsonAdapter(moshi: Moshi) : JsonAdapter<Entries>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "action", "paragraphs")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val actionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * The parameterized type keeps the Paragraph element type, which a plain List class would
     * lose, so Moshi can pick the element adapter.
     */
    private val paragraphsAdapter: JsonAdapter<List<Paragraph>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Paragraph::class.java), emptySet(), "paragraphs")

    /**
     * A missing paragraphs key gives null, not an empty list; an empty JSON array goes to the list
     * adapter like any other value.
     */
    override fun fromJson(reader: JsonReader): Entries? {
        reader.beginObject()
        var id: String? = null
        var action: Action? = null
        var paragraphs: List<Paragraph>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)

                1 -> action = actionAdapter.fromJson(reader)

                2 -> paragraphs = paragraphsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Moves past an unknown key and its value so the next hasNext sees the
                    // following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Entries(id, action, paragraphs)
    }

    /**
     * Null input throws; names are written in the order id, action, paragraphs.
     */
    override fun toJson(writer: JsonWriter, value: Entries?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value?.id)
        writer.name("action")
        actionAdapter.toJson(writer, value?.action)
        writer.name("paragraphs")
        paragraphsAdapter.toJson(writer, value?.paragraphs)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 = 21 for the prefix + 7 for Entries + 1 for the parenthesis.
        val builder = StringBuilder(29)
        builder.append("GeneratedJsonAdapter(").append("Entries").append(')')
        return builder.toString()
    }
}
