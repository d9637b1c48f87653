/*
 * Wraps the next adapter for a type so that written objects keep null fields, except that keys
 * listed in nonNullableFields are dropped when null; reading is passed to the delegate unchanged.
 * The value is first converted to a map with nulls kept. That map is then pruned and written
 * through a generic Any adapter that also keeps nulls.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.lang.reflect.Type

internal class SerializeAsNullAdapter(
    moshi: Moshi,
    factory: JsonAdapter.Factory,
    type: Type,
    annotations: Set<Annotation>
) : JsonAdapter<Any?>() {
    /**
     * Must be assigned before the first toJson call, or the lateinit access throws.
     */
    internal lateinit var nonNullableFields: List<String>
    private val delegateAdapterWithNulls: JsonAdapter<Any?> = moshi.nextAdapter<Any?>(factory, type, annotations).serializeNulls()
    private val elementAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java).serializeNulls()
    private val delegateAdapter: JsonAdapter<Any?> = moshi.nextAdapter(factory, type, annotations)

    @FromJson
    override fun fromJson(reader: JsonReader): Any? {
        return delegateAdapter.fromJson(reader)
    }

    // Writes nulls for all fields except the listed ones, which are dropped when null
    @ToJson
    override fun toJson(writer: JsonWriter, value: Any?) {
        // The cast expects the delegate to produce a JSON object; e.g. {a=null, b=null} with
        // nonNullableFields [b] is written as {"a":null}.
        val jsonObject = delegateAdapterWithNulls.toJsonValue(value) as MutableMap<String, Any?>

        nonNullableFields.forEach { key ->
            if (jsonObject[key] == null) {
                jsonObject.remove(key)
            }
        }
        elementAdapter.toJson(writer, jsonObject)
    }
}
