/*
 * Wraps the next adapter so that a null value is written as JSON null even when the writer would
 * normally drop nulls. Non-null values and all reads go straight to the delegate.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.lang.reflect.Type

internal class SerializeNullAdapter(
    moshi: Moshi,
    factory: SerializeNullAdapterFactory,
    type: Type,
    annotations: Set<Annotation>
) : JsonAdapter<Any?>() {
    private val delegateAdapter: JsonAdapter<Any?> = moshi.nextAdapter(factory, type, annotations)

    @FromJson
    override fun fromJson(reader: JsonReader): Any? {
        return delegateAdapter.fromJson(reader)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value != null) {
            delegateAdapter.toJson(writer, value)
        } else {
            // The writer's previous setting is saved and restored in finally, so the forced null
            // affects only this value and is undone even if the delegate throws.
            val serializeNulls = writer.serializeNulls
            writer.serializeNulls = true
            try {
                delegateAdapter.toJson(writer, null)
            } finally {
                writer.serializeNulls = serializeNulls
            }
        }
    }
}
