/*
 * Converts ElectionHeader to and from a four-property JSON object, delegating each property to an
 * adapter obtained from Moshi at construction. fromJson matches names by index and skips unknown
 * ones; toJson always writes all four names.
 */
package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.Badge
import com.evtetec.api.unison.raw.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * "id": <String>,
 * "componentHeader": <Header>,
 * "badge": <Badge>,
 * "date": <Date>
 * ```
 */
class ElectionHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<ElectionHeader>() {
    /**
     * Indices 0 to 3 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "componentHeader", "badge", "date")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val componentHeaderAdapter: JsonAdapter<Header?> = moshi.adapter(Header::class.java, emptySet(),
            "componentHeader")

    private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(), "badge")

    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "date")

    /**
     * Missing keys leave their field null; a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): ElectionHeader? {
        reader.beginObject()
        var id: String? = null
        var componentHeader: Header? = null
        var badge: Badge? = null
        var date: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)

                1 -> componentHeader = componentHeaderAdapter.fromJson(reader)

                2 -> badge = badgeAdapter.fromJson(reader)

                3 -> date = dateAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the unknown key and then its value, however deeply nested, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ElectionHeader(id, componentHeader, badge, date)
    }

    /**
     * Throws on a null value rather than writing JSON null; wrap with nullSafe for nullable use.
     */
    override fun toJson(writer: JsonWriter, value: ElectionHeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value?.id)
        writer.name("componentHeader")
        componentHeaderAdapter.toJson(writer, value?.componentHeader)
        writer.name("badge")
        badgeAdapter.toJson(writer, value?.badge)
        writer.name("date")
        dateAdapter.toJson(writer, value?.date)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 = 21 for the prefix + 14 for ElectionHeader + 1 for the closing parenthesis.
        val builder = StringBuilder(36)
        builder.append("GeneratedJsonAdapter(").append("ElectionHeader").append(')')
        return builder.toString()
    }
}
