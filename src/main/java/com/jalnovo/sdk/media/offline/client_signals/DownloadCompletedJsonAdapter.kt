/*
 * Converts DownloadCompleted events to and from JSON objects with five keys. Each value is handed
 * to an adapter looked up once from the supplied Moshi. toJson writes the keys in a fixed order.
 * fromJson accepts them in any order, skips unknown keys and builds the event only after the whole
 * object is consumed. The urn property is neither written nor read.
 */
package com.jalnovo.sdk.media.offline.client_signals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * generated code
 */

class DownloadCompletedJsonAdapter(moshi: Moshi):JsonAdapter<DownloadCompleted>() {
  /**
   * selectName in fromJson returns the position of a key in this list, so the when branches 0 to 4
   * must follow this order; for example "networkConnectionType" comes back as 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monotonicTimestamp", "actionInfoBlock",
      "activitySessionId", "downloadSessionId", "networkConnectionType")

  /**
   * The last argument is the property name Moshi attaches to errors from this lookup.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "monotonicTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionInfoBlock")

  /**
   * This is the same String lookup as stringAdapter, but results from it are stored as they are,
   * so a JSON null becomes a null field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "activitySessionId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "networkConnectionType")

  override fun toJson(writer: JsonWriter, value_: DownloadCompleted?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as options.
    writer.beginObject()
    writer.name("monotonicTimestamp")
    longAdapter.toJson(writer, value_.monotonicTimestamp)
    writer.name("actionInfoBlock")
    stringAdapter.toJson(writer, value_.actionInfoBlock)
    writer.name("activitySessionId")
    nullableStringAdapter.toJson(writer, value_.activitySessionId)
    writer.name("downloadSessionId")
    nullableStringAdapter.toJson(writer, value_.downloadSessionId)
    writer.name("networkConnectionType")
    listOfStringAdapter.toJson(writer, value_.networkConnectionType)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DownloadCompleted {
    var monotonicTimestamp: Long? = null
    var actionInfoBlock: String? = null
    var activitySessionId: String? = null
    var downloadSessionId: String? = null
    var networkConnectionType: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that is not in options yields -1, which the last branch handles.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key fails here with unexpectedNull; a key that is
          // absent is caught after the loop by missingProperty.
          monotonicTimestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull(
              "monotonicTimestamp", "monotonicTimestamp", reader)
        }
        1 -> {
          actionInfoBlock = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "actionInfoBlock", "actionInfoBlock", reader)
        }
        2 -> {
          // The session ids are optional, so a null is kept. If a key repeats, the later value
          // overwrites the earlier one.
          activitySessionId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          downloadSessionId = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          networkConnectionType = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "networkConnectionType", "networkConnectionType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value is consumed whole, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace before the event is built, leaving the reader just past this
    // object.
    reader.endObject()
    // For {"monotonicTimestamp":5,"actionInfoBlock":"a","networkConnectionType":[]}, the event
    // gets both session ids null. Leaving out networkConnectionType instead throws
    // missingProperty.
    return DownloadCompleted(
        monotonicTimestamp = monotonicTimestamp ?: throw missingProperty("monotonicTimestamp",
            "monotonicTimestamp", reader),
        actionInfoBlock = actionInfoBlock ?: throw missingProperty("actionInfoBlock",
            "actionInfoBlock", reader),
        activitySessionId = activitySessionId,
        downloadSessionId = downloadSessionId,
        networkConnectionType = networkConnectionType ?: throw
            missingProperty("networkConnectionType", "networkConnectionType", reader)
    )
  }

  /**
   * The capacity 39 is the exact length of "GeneratedJsonAdapter(DownloadCompleted)": 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DownloadCompleted").append(')')
        }
}
