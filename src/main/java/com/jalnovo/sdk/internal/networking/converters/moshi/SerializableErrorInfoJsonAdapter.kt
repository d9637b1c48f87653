/*
 * Reads and writes SerializableErrorInfo as a JSON object by hand. Writing emits all four keys in
 * a fixed order, and null values go through the nested adapters. Reading matches each name against
 * the options list and records which keys appeared. It then copies only those keys onto a fresh
 * instance. The list and string adapters come from the Moshi instance given at construction, so
 * ErrorReason is handled by whatever adapter that instance supplies.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SerializableErrorInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SerializableErrorInfo>() {
    /**
     * The order here fixes the indices returned by selectName in fromJson: 0 reasons, 1 case, 2
     * class, 3 message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasons", "case", "class", "message")

    private val nullableListOfErrorReasonAdapter: JsonAdapter<List<ErrorReason>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ErrorReason::class.java), emptySet(), "reasons")

    /**
     * This one string adapter serves case, class and message alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "case")

    override fun toJson(writer: JsonWriter, value_: SerializableErrorInfo?) {
        // A null root value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null fields actually appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("reasons")
        nullableListOfErrorReasonAdapter.toJson(writer, value_.reasons)
        writer.name("case")
        nullableStringAdapter.toJson(writer, value_.case)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.className)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SerializableErrorInfo? {
        // A JSON null or any non-object value fails here, because this adapter does not accept
        // null at the root.
        reader.beginObject()

        var reasonsList: List<ErrorReason>? = null
        var caseVal: String? = null
        var classVal: String? = null
        var messageVal: String? = null
        // The flags separate a key that is absent from one that is present with JSON null, so an
        // explicit null is still assigned.
        var reasonsSet = 0
        var caseSet = 0
        var classSet = 0
        var messageSet = 0

        while (reader.hasNext()) {
            val idx = reader.selectName(options)
            when (idx) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    reasonsList = nullableListOfErrorReasonAdapter.fromJson(reader)
                    reasonsSet = 1
                }

                1 -> {
                    caseVal = nullableStringAdapter.fromJson(reader)
                    caseSet = 1
                }

                2 -> {
                    classVal = nullableStringAdapter.fromJson(reader)
                    classSet = 1
                }

                3 -> {
                    messageVal = nullableStringAdapter.fromJson(reader)
                    messageSet = 1
                }
            }
        }

        reader.endObject()

        // Only fields present in the JSON overwrite the defaults
        val result = SerializableErrorInfo()
        // Example: {"case":"x","extra":1} yields case = "x", and every other field keeps its
        // default null.
        if (reasonsSet != 0) result.reasons = reasonsList
        if (caseSet != 0) result.case = caseVal
        if (classSet != 0) result.className = classVal
        if (messageSet != 0) result.message = messageVal
        return result
    }

    /**
     * The 43 is only the initial capacity of the string buffer.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("SerializableErrorInfo")
        append(')')
    }
}
