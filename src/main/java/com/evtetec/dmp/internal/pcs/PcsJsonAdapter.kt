/*
 * Converts Pcs to and from a JSON object with the keys nve and dmp-android, using NveConfig and
 * DmpConfig adapters from the given Moshi. When reading, both sections are optional: a missing key
 * or a JSON null leaves that field null, and unknown keys are skipped. When writing, both keys are
 * always emitted in that order, and the writer's serializeNulls setting decides whether a null
 * section appears.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PcsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pcs>() {
    /**
     * "dmp-android" is the JSON key for the dmp property, and its index 1 leads to the dmp branch
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nve", "dmp-android")

    private val nullableNveConfigAdapter: JsonAdapter<NveConfig?> = moshi.adapter(NveConfig::class.java,
            emptySet(), "nve")

    /**
     * The third argument is the Kotlin property name used in error messages, not the JSON key.
     */
    private val nullableDmpConfigAdapter: JsonAdapter<DmpConfig?> = moshi.adapter(DmpConfig::class.java,
            emptySet(), "dmp")

    override fun fromJson(reader: JsonReader): Pcs {
        var nve: NveConfig? = null
        var dmp: DmpConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nve = nullableNveConfigAdapter.fromJson(reader)
                1 -> dmp = nullableDmpConfigAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pcs(
                nve = nve,
                dmp = dmp
        )
    }

    override fun toJson(writer: JsonWriter, value: Pcs?) {
        if (value == null) {
            // A null Pcs is rejected here; nullSafe() is needed to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nve")
        nullableNveConfigAdapter.toJson(writer, value.nve)
        writer.name("dmp-android")
        nullableDmpConfigAdapter.toJson(writer, value.dmp)
        writer.endObject()
    }

    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Pcs").append(')')
    }
}
