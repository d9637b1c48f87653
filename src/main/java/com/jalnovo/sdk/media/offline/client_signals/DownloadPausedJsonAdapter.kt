/*
 * Reads and writes DownloadPaused as a JSON object with five names, using Moshi adapters built
 * once per adapter instance. The timestamp, actionInfoBlock and pauseReason are required, while
 * both session ids are optional. Neither urn nor urnInternal is serialized, so urnInternal is
 * derived again from pauseReason after reading.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [DownloadPaused].
 */
internal class DownloadPausedJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadPaused>() {

    /**
     * selectName returns indices 0 to 4 in this order, so the when branches in fromJson depend on
     * it.
     */
    private val options = JsonReader.Options.of(
        "monotonicTimestamp",
        "actionInfoBlock",
        "activitySessionId",
        "downloadSessionId",
        "pauseReason"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "monotonicTimestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionInfoBlock")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activitySessionId")

    /**
     * Converting the reason value is left to whatever adapter Moshi supplies for PauseReason.
     */
    private val pauseReasonAdapter: JsonAdapter<PauseReason> =
        moshi.adapter(PauseReason::class.java, emptySet(), "pauseReason")

    /**
     * Names may come in any order; a later duplicate replaces an earlier value, and unknown names
     * are skipped together with their values.
     */
    override fun fromJson(reader: JsonReader): DownloadPaused {
        reader.beginObject()
        var monotonicTimestamp: Long? = null
        var actionInfoBlock: String? = null
        var activitySessionId: String? = null
        var downloadSessionId: String? = null
        var pauseReason: PauseReason? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> monotonicTimestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("monotonicTimestamp", "monotonicTimestamp", reader)
                1 -> actionInfoBlock = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionInfoBlock", "actionInfoBlock", reader)
                2 -> activitySessionId = nullableStringAdapter.fromJson(reader)
                3 -> downloadSessionId = nullableStringAdapter.fromJson(reader)
                // A JSON null for pauseReason is rejected here, since the class needs a reason to
                // build urnInternal.
                4 -> pauseReason = pauseReasonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pauseReason", "pauseReason", reader)
            }
        }
        reader.endObject()

        // Required fields that were absent reach here as null and trigger missingProperty; absent
        // session ids just stay null.
        return DownloadPaused(
            monotonicTimestamp = monotonicTimestamp
                ?: throw Util.missingProperty("monotonicTimestamp", "monotonicTimestamp", reader),
            actionInfoBlock = actionInfoBlock
                ?: throw Util.missingProperty("actionInfoBlock", "actionInfoBlock", reader),
            activitySessionId = activitySessionId,
            downloadSessionId = downloadSessionId,
            pauseReason = pauseReason
                ?: throw Util.missingProperty("pauseReason", "pauseReason", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadPaused?) {
        if (value_ == null) {
            // Null input is refused outright; wrap the adapter with nullSafe() to allow writing
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monotonicTimestamp"); longAdapter.toJson(writer, value_.monotonicTimestamp)
        writer.name("actionInfoBlock"); stringAdapter.toJson(writer, value_.actionInfoBlock)
        // Null session ids pass through the nullable adapter; whether the name appears in the
        // output then depends on the writer's serializeNulls setting.
        writer.name("activitySessionId"); nullableStringAdapter.toJson(writer, value_.activitySessionId)
        writer.name("downloadSessionId"); nullableStringAdapter.toJson(writer, value_.downloadSessionId)
        writer.name("pauseReason"); pauseReasonAdapter.toJson(writer, value_.pauseReason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadPaused)"
}
