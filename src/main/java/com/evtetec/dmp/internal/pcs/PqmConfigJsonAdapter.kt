/*
 * Reads and writes a PqmConfig as a JSON object with one required "document" key, handing the
 * nested object to the PqmDocument adapter that Moshi supplies. A null or missing document ends
 * parsing with an error instead of yielding a config.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonFieldExceptions

class PqmConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PqmConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("document")

    private val pqmDocumentAdapter: JsonAdapter<PqmDocument> =
            moshi.adapter(PqmDocument::class.java, emptySet(), "document")

    override fun toString(): String = "GeneratedJsonAdapter(${"PqmConfig"})"

    override fun fromJson(reader: JsonReader): PqmConfig? {
        var document: PqmDocument? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here at once through unexpectedNull, which names the
                // field and the reader's path.
                0 -> document = pqmDocumentAdapter.fromJson(reader) ?: throw JsonFieldExceptions.unexpectedNull("document",
                    "document", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PqmConfig(
                document = document ?: throw JsonFieldExceptions.missingProperty("document", "document", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PqmConfig?) {
        // Null values are refused; callers that need them wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("document")
        pqmDocumentAdapter.toJson(writer, value.document)
        writer.endObject()
    }
}
