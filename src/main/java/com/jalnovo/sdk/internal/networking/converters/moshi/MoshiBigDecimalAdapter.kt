package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

internal class MoshiBigDecimalAdapter : JsonAdapter<BigDecimal>() {
    @FromJson
    override fun fromJson(reader: JsonReader): BigDecimal =
        try {
            // nextString also accepts JSON numbers, so the exact decimal text is used without
            // passing through a double.
            BigDecimal(reader.nextString())
        } catch (e: Exception) {
            // Any value that fails to parse reads as zero instead of failing the whole document.
            BigDecimal.ZERO
        }

    @ToJson
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        writer.value(value)
    }
}
