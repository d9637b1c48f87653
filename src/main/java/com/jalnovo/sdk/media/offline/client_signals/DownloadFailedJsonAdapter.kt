/*
 * Converts DownloadFailed to and from a JSON object with six named fields, using Moshi adapters
 * obtained once in the constructor and shared by both directions. fromJson matches each name
 * against options, fills local nullable holders, then builds the object, throwing when a required
 * field is null or absent. toJson writes the same six names in a fixed order. The urn property is
 * not part of the JSON.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [DownloadFailed].
 */
internal class DownloadFailedJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadFailed>() {

    /**
     * The order of names fixes the indices selectName returns, so branches 0 to 5 in fromJson must
     * stay in step with this list; a new field needs both a name here and a matching branch.
     */
    private val options = JsonReader.Options.of(
        "monotonicTimestamp",
        "actionInfoBlock",
        "activitySessionId",
        "downloadSessionId",
        "networkConnectionType",
        "failReason"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "monotonicTimestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionInfoBlock")

    /**
     * Shared by both optional session ids; a JSON null is stored as it is rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activitySessionId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "networkConnectionType"
        )

    /**
     * Field order in the input does not matter, and a repeated name overwrites the earlier value,
     * e.g. two failReason entries keep the second.
     */
    override fun fromJson(reader: JsonReader): DownloadFailed {
        reader.beginObject()
        var monotonicTimestamp: Long? = null
        var actionInfoBlock: String? = null
        var activitySessionId: String? = null
        var downloadSessionId: String? = null
        var networkConnectionType: List<String>? = null
        var failReason: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names give -1; the name and its whole value, nested objects
                    // included, are skipped so the reader stays aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required field fails at once with unexpectedNull, before
                // the rest of the object is read.
                0 -> monotonicTimestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("monotonicTimestamp", "monotonicTimestamp", reader)
                1 -> actionInfoBlock = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionInfoBlock", "actionInfoBlock", reader)
                2 -> activitySessionId = nullableStringAdapter.fromJson(reader)
                3 -> downloadSessionId = nullableStringAdapter.fromJson(reader)
                4 -> networkConnectionType = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("networkConnectionType", "networkConnectionType", reader)
                5 -> failReason = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("failReason", "failReason", reader)
            }
        }
        reader.endObject()

        // A required field that never appeared is still null here and raises missingProperty; the
        // two session ids may be absent and simply become null.
        return DownloadFailed(
            monotonicTimestamp = monotonicTimestamp
                ?: throw Util.missingProperty("monotonicTimestamp", "monotonicTimestamp", reader),
            actionInfoBlock = actionInfoBlock
                ?: throw Util.missingProperty("actionInfoBlock", "actionInfoBlock", reader),
            activitySessionId = activitySessionId,
            downloadSessionId = downloadSessionId,
            networkConnectionType = networkConnectionType
                ?: throw Util.missingProperty("networkConnectionType", "networkConnectionType", reader),
            failReason = failReason
                ?: throw Util.missingProperty("failReason", "failReason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadFailed?) {
        if (value_ == null) {
            // A null value cannot be written as an object; callers that need null output must wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monotonicTimestamp"); longAdapter.toJson(writer, value_.monotonicTimestamp)
        writer.name("actionInfoBlock"); stringAdapter.toJson(writer, value_.actionInfoBlock)
        writer.name("activitySessionId"); nullableStringAdapter.toJson(writer, value_.activitySessionId)
        writer.name("downloadSessionId"); nullableStringAdapter.toJson(writer, value_.downloadSessionId)
        writer.name("networkConnectionType"); listOfStringAdapter.toJson(writer, value_.networkConnectionType)
        writer.name("failReason"); stringAdapter.toJson(writer, value_.failReason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadFailed)"
}
