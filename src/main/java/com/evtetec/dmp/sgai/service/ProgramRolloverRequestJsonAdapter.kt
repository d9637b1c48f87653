/*
 * Reads and writes ProgramRolloverRequest as a JSON object with the keys "ad-session-id",
 * "ending-avail-id", "starting-avail-id" and "session-mid-roll-index". Parsing collects each field
 * into a nullable local and fails at once on an explicit JSON null. After the object closes, it
 * fails if any of the four keys never appeared. Writing emits all four keys in a fixed order.
 */
package com.evtetec.dmp.sgai.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgramRolloverRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramRolloverRequest>() {
    /**
     * The option indexes 0 to 3 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ad-session-id", "ending-avail-id", "starting-avail-id",
        "session-mid-roll-index")

    /**
     * One shared adapter reads and writes all three string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "adSessionId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "sessionMidRollIndex")
    @Suppress("NullableProblems")
    override fun toString(): String {
        return buildString { append("GeneratedJsonAdapter("); append("ProgramRolloverRequest"); append(')') }
    }

    override fun fromJson(reader: JsonReader): ProgramRolloverRequest {
        var adSessionId: String? = null
        var endingAvailId: String? = null
        var startingAvailId: String? = null
        // These locals stay null until their key is read, which lets the final constructor call
        // tell a missing key from a present one.
        var sessionMidRollIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here with unexpectedNull, whereas an
                // absent key is reported by missingProperty after the loop.
                0 -> adSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "adSessionId",
                    "ad-session-id", reader)
                1 -> endingAvailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endingAvailId",
                    "ending-avail-id", reader)
                2 -> startingAvailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startingAvailId",
                    "starting-avail-id", reader)
                3 -> sessionMidRollIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sessionMidRollIndex",
                    "session-mid-roll-index", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.promoteNameToValue()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the four keys must have appeared. For example, an object lacking
        // "starting-avail-id" throws missingProperty naming both the property and its JSON key.
        return ProgramRolloverRequest(
            adSessionId = adSessionId ?: throw Util.missingProperty("adSessionId", "ad-session-id", reader),
            endingAvailId = endingAvailId ?: throw Util.missingProperty("endingAvailId", "ending-avail-id", reader),
            startingAvailId = startingAvailId ?: throw Util.missingProperty("startingAvailId", "starting-avail-id",
                reader),
            sessionMidRollIndex = sessionMidRollIndex ?: throw Util.missingProperty("sessionMidRollIndex",
                "session-mid-roll-index", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgramRolloverRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, each through the adapter that matches its type.
        writer.beginObject()
        writer.name("ad-session-id")
        stringAdapter.toJson(writer, value_.adSessionId)
        writer.name("ending-avail-id")
        stringAdapter.toJson(writer, value_.endingAvailId)
        writer.name("starting-avail-id")
        stringAdapter.toJson(writer, value_.startingAvailId)
        writer.name("session-mid-roll-index")
        intAdapter.toJson(writer, value_.sessionMidRollIndex)
        writer.endObject()
    }
}
