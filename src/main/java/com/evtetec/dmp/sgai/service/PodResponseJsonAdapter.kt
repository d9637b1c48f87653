/*
 * Converts PodResponse to and from a JSON object whose only known key is "pods". Reading walks the
 * object's names, hands the "pods" value to a list adapter obtained from the supplied Moshi
 * instance, and discards every other key with its value. Writing always emits the "pods" key, even
 * when the list is null.
 */
package com.evtetec.dmp.sgai.service

import com.evtetec.dmp.sgai.model.RawPod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PodResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PodResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pods")

    private val nullableListOfRawPodAdapter: JsonAdapter<List<RawPod>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RawPod::class.java),
        emptySet(), "rawPods")

    @Suppress("NullableProblems")
    override fun toString(): String {
        return buildString { append("GeneratedJsonAdapter("); append("PodResponse"); append(')') }
    }

    override fun fromJson(reader: JsonReader): PodResponse {
        var rawPods: List<RawPod>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 when the name matches "pods" and -1 for any other name; a
            // repeated "pods" key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> rawPods = nullableListOfRawPodAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without a "pods" key yields a PodResponse with a null list rather than an error.
        return PodResponse(
            rawPods = rawPods
        )
    }

    override fun toJson(writer: JsonWriter, value_: PodResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pods")
        nullableListOfRawPodAdapter.toJson(writer, value_.rawPods)
        writer.endObject()
    }
}
