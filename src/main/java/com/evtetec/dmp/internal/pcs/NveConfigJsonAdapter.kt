/*
 * Reads and writes NveConfig as a JSON object with one document key, and hands the nested value to
 * the NveDocument adapter from the Moshi instance. fromJson skips unknown keys, and a null or
 * absent document throws, so a parsed NveConfig always holds one. toJson rejects a null top-level
 * value.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NveConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NveConfig>() {
    /**
     * Index 0 matches the first when branch in fromJson, so a new key needs its own branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("document")

    private val nveDocumentAdapter: JsonAdapter<NveDocument> = moshi.adapter(NveDocument::class.java,
        emptySet(), "document")

    override fun fromJson(reader: JsonReader): NveConfig {
        var document: NveDocument? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for document is rejected here, and an absent key is rejected at
                // construction below.
                0 -> document = nveDocumentAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("document", "document", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NveConfig(
            document = document ?: throw Util.missingProperty("document", "document", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NveConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("document")
        nveDocumentAdapter.toJson(writer, value_.document)
        writer.endObject()
    }

    /**
     * 31 is the length of "GeneratedJsonAdapter(NveConfig)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter("); append("NveConfig"); append(')') }
}
