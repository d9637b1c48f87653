package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

internal class MoshiBigDecimalAdapter : JsonAdapter<BigDecimal>() {
    @FromJson
    override fun fromJson(reader: JsonReader): BigDecimal? =
        try {
            // JSON null is consumed and reads as null. nextString also accepts JSON numbers, so the
            // exact decimal text is used without passing through a double.
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<BigDecimal>() else BigDecimal(reader.nextString())
        } catch (e: NumberFormatException) {
            // A value that fails to parse fails the document instead of reading as a wrong number.
            throw JsonDataException("Expected a decimal at path ${reader.path}", e)
        }

    @ToJson
    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        writer.value(value)
    }
}
