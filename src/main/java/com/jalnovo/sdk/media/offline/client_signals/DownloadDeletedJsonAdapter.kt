/*
 * Converts DownloadDeleted events to and from JSON objects. It follows the same pattern as the
 * completed-event adapter, but its fifth key, deleteReason, holds a DeleteReason. Sub-adapters
 * come from the Moshi passed to the constructor. fromJson collects values in nullable locals while
 * scanning keys in any order, then checks that the required ones are present. urn is not part of
 * the JSON.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * generated code
 */

class DownloadDeletedJsonAdapter(moshi: Moshi):JsonAdapter<DownloadDeleted>() {
  /**
   * The index of each name here is the case number matched in fromJson, so reordering this list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monotonicTimestamp", "actionInfoBlock",
      "activitySessionId", "downloadSessionId", "deleteReason")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "monotonicTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionInfoBlock")

  /**
   * This shares its lookup with stringAdapter. Only the handling of its results differs: nulls are
   * accepted for the two session ids.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "activitySessionId")

  /**
   * Moshi's standard enum adapter writes the constant name, for example "userDeleted", and rejects
   * a string that matches no constant.
   */
  private val deleteReasonAdapter: JsonAdapter<DeleteReason> =
      moshi.adapter(DeleteReason::class.java, emptySet(), "deleteReason")

  /**
   * A null event throws here instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DownloadDeleted?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monotonicTimestamp")
    longAdapter.toJson(writer, value_.monotonicTimestamp)
    writer.name("actionInfoBlock")
    stringAdapter.toJson(writer, value_.actionInfoBlock)
    writer.name("activitySessionId")
    nullableStringAdapter.toJson(writer, value_.activitySessionId)
    writer.name("downloadSessionId")
    nullableStringAdapter.toJson(writer, value_.downloadSessionId)
    writer.name("deleteReason")
    deleteReasonAdapter.toJson(writer, value_.deleteReason)
    writer.endObject()
  }

  /**
   * Every local starts as null, so after the loop a null required local means its key never
   * appeared.
   */
  override fun fromJson(reader: JsonReader): DownloadDeleted {
    var monotonicTimestamp: Long? = null
    var actionInfoBlock: String? = null
    var activitySessionId: String? = null
    var downloadSessionId: String? = null
    var deleteReason: DeleteReason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          monotonicTimestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull(
              "monotonicTimestamp", "monotonicTimestamp", reader)
        }
        1 -> {
          // Both a JSON null and a missing key make a required field fail, but with different
          // errors: unexpectedNull here, missingProperty at construction.
          actionInfoBlock = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "actionInfoBlock", "actionInfoBlock", reader)
        }
        2 -> {
          activitySessionId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // A missing or null downloadSessionId just stays null.
          downloadSessionId = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          // An unrecognised reason string fails inside deleteReasonAdapter before the null check
          // is reached.
          deleteReason = deleteReasonAdapter.fromJson(reader) ?: throw unexpectedNull(
              "deleteReason", "deleteReason", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the value whatever its shape, so extra keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"monotonicTimestamp":1,"actionInfoBlock":"x","deleteReason":"other"}, the result is
    // DownloadDeleted(1, "x", null, null, other).
    return DownloadDeleted(
        monotonicTimestamp = monotonicTimestamp ?: throw missingProperty("monotonicTimestamp",
            "monotonicTimestamp", reader),
        actionInfoBlock = actionInfoBlock ?: throw missingProperty("actionInfoBlock",
            "actionInfoBlock", reader),
        activitySessionId = activitySessionId,
        downloadSessionId = downloadSessionId,
        deleteReason = deleteReason ?: throw missingProperty("deleteReason", "deleteReason", reader)
    )
  }

  /**
   * 37 is the length of "GeneratedJsonAdapter(DownloadDeleted)": 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DownloadDeleted").append(')')
        }
}
