/*
 * Builds adapters for enum types that have a constant annotated @EnumFallback, reading strings
 * without regard to case and turning unknown strings into that fallback constant. create fills two
 * maps, and the adapter only looks values up in them. The read map goes from lowercased JSON names
 * to constants, and the write map goes from toString to the JSON name. A JSON name is the @Json
 * name or, without one, the constant's toString. Enums without a fallback constant get null, so
 * Moshi asks the next factory.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.jalnovo.sdk.internal.networking.converters.annotations.EnumFallback
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.Locale

internal class OpenEndedEnumAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = Types.getRawType(type)
        if (!raw.isEnum) return null

        // Only enums with a constant marked @EnumFallback are handled here
        val fallbackField = raw.fields.firstOrNull { field ->
            field.annotations
                .filterIsInstance<EnumFallback>()
                .isNotEmpty()
        } ?: return null

        val mappedValuesRead = mutableMapOf<String, Pair<*, *>>()
        val mappedValuesWrite = mutableMapOf<String, String>()

        for (enumConstant in raw.enumConstants as Array<out Any>) {
            // Fields are matched to constants by toString, so the @Json name is found only when
            // toString equals the constant's declared name; otherwise toString itself is used as
            // the JSON name.
            val enumField = raw.fields.firstOrNull { it.name == enumConstant.toString() }
            val customName: String = enumField?.annotations?.find { it is Json }?.let { it as Json }?.name
                ?: enumConstant.toString()
            // Keys are lowercased with the default locale, e.g. @Json(name = "Active") is stored
            // under "active", so "ACTIVE" and "active" both read as that constant.
            mappedValuesRead[customName.lowercase(Locale.getDefault())] = customName to enumConstant
            mappedValuesWrite[enumConstant.toString()] = customName
        }

        val defaultEnum = raw.enumConstants?.find { it.toString() == fallbackField.name }
        // This entry is added after the loop, so a JSON string of "fallback" in any case also
        // reads as the fallback constant, and it replaces any constant whose JSON name lowercases
        // to "fallback".
        mappedValuesRead["fallback"] = fallbackField.name to defaultEnum

        return EnumFallbackAdapter<Any>(mappedValuesRead, mappedValuesWrite)
    }

    internal class EnumFallbackAdapter<T>(
        private val mappedValuesRead: Map<String, Pair<*, *>>,
        private val mappedValuesWrite: Map<String, String>
    ) : JsonAdapter<T>() {

        // Unknown values are read as the fallback constant
        @FromJson
        override fun fromJson(reader: JsonReader): T? {
            // JSON null is consumed and reads as null rather than as the fallback.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Unit>()
                return null
            }

            val stringValue = reader.nextString()
            val mapped = mappedValuesRead[stringValue.lowercase(Locale.getDefault())]
            if (mapped != null) {
                val enumValue = mapped.second
                // A matched entry whose constant is null falls through to the fallback below.
                if (enumValue != null) return enumValue as T
            }
            // The !! depends on create always storing the "fallback" key before building this
            // adapter.
            return mappedValuesRead["fallback"]!!.second as T
        }

        @ToJson
        override fun toJson(writer: JsonWriter, value: T?) {
            // Writes the mapped JSON name, or toString for a value missing from the write map; a
            // null value writes JSON null.
            val stringVal = value?.toString()
            val mapped = stringVal?.let { mappedValuesWrite[it] }
            writer.value(mapped ?: stringVal)
        }
    }
}
