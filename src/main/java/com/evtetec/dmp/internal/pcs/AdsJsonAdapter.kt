/*
 * Reads and writes Ads as a JSON object with one key, vod, and hands that value to the VodConfig
 * adapter obtained from Moshi. Reading fails if vod is missing or null, and unknown keys are
 * skipped.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ads>() {
    /**
     * selectName returns index 0 for vod and -1 for any other name, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vod")

    private val vodConfigAdapter: JsonAdapter<VodConfig> = moshi.adapter(VodConfig::class.java, emptySet(),
        "vod")

    override fun fromJson(reader: JsonReader): Ads {
        var vod: VodConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for vod throws here instead of being stored.
                0 -> vod = vodConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vod",
                    "vod", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so if vod appears twice the last value
        // wins.
        return Ads(
            vod = vod ?: throw Util.missingProperty("vod", "vod", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Ads?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vod")
        vodConfigAdapter.toJson(writer, value_.vod)
        writer.endObject()
    }

    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter("); append("Ads"); append(')') }
}
