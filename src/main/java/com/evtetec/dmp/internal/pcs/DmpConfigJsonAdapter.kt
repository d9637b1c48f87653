/*
 * Reads and writes DmpConfig as an object with a single document key, and hands the nested value
 * to the DmpDocument adapter Moshi supplies. Unknown keys are skipped. A missing key and an
 * explicit null both throw.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DmpConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DmpConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("document")

    private val dmpDocumentAdapter: JsonAdapter<DmpDocument> = moshi.adapter(DmpDocument::class.java,
        emptySet(), "document")

    override fun fromJson(reader: JsonReader): DmpConfig {
        // Stays null if no document key appears, and the check after endObject turns that into a
        // missing-property error.
        var document: DmpDocument? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> document = dmpDocumentAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("document", "document", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DmpConfig(
            document = document ?: throw Util.missingProperty("document", "document", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DmpConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The document key is always written, since the property cannot be null.
        writer.name("document")
        dmpDocumentAdapter.toJson(writer, value_.document)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter("); append("DmpConfig"); append(')') }
}
