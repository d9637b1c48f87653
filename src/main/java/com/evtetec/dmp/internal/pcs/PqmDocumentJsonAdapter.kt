/*
 * Reads and writes a PqmDocument as a JSON object holding one required integer, pqmGroupID,
 * through Moshi's Int adapter. fromJson scans the object, skips unknown keys, and builds the
 * result only when the object is closed and the ID was seen.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldExceptions

class PqmDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<PqmDocument>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pqmGroupID")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "pqmGroupID")

    override fun toString(): String = "GeneratedJsonAdapter(${"PqmDocument"})"

    override fun fromJson(reader: JsonReader): PqmDocument? {
        var pqmGroupID: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"pqmGroupID": 7} this stores 7; a null result raises unexpectedNull instead
                // of being stored.
                0 -> pqmGroupID = intAdapter.fromJson(reader) ?: throw JsonFieldExceptions.unexpectedNull("pqmGroupID",
                    "pqmGroupID", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PqmDocument(
                pqmGroupID = pqmGroupID ?: throw JsonFieldExceptions.missingProperty("pqmGroupID", "pqmGroupID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PqmDocument?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pqmGroupID")
        intAdapter.toJson(writer, value.pqmGroupID)
        writer.endObject()
    }
}
