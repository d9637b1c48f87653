/*
 * Maps Void to JSON: reading skips whatever value comes next, whole objects and arrays included,
 * and returns null, while writing always emits JSON null.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class MoshiVoidAdapter : JsonAdapter<Void>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Void? {
        reader.skipValue()
        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Void?) {
        writer.nullValue()
    }
}
