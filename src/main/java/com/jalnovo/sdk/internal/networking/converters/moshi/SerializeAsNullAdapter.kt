package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class SerializeAsNullAdapter : JsonAdapter<Any?>() {
    internal lateinit var nonNullableFields: List<String>
    private lateinit var delegateAdapterWithNulls: JsonAdapter<Any?>
    private lateinit var elementAdapter: JsonAdapter<Any?>
    private lateinit var delegateAdapter: JsonAdapter<Any?>

    @FromJson
    override fun fromJson(reader: JsonReader): Any? {
        return delegateAdapter.fromJson(reader)
    }

    // Writes nulls for all fields except the listed ones, which are dropped when null
    @ToJson
    override fun toJson(writer: JsonWriter, value: Any?) {
        // The cast assumes the value serializes to a JSON object, which toJsonValue returns as a
        // map.
        val jsonObject = delegateAdapterWithNulls.toJsonValue(value) as MutableMap<String, Any?>

        nonNullableFields.forEach { key ->
            if (jsonObject[key] == null) {
                jsonObject.remove(key)
            }
        }
        elementAdapter.toJson(writer, jsonObject)
    }
}
