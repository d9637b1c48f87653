/*
 * Converts EventPlaybackConfig to and from a JSON object with the keys scenario, maxVideoHeight
 * and maxVideoWidth. fromJson gathers the fields into locals in any order, skipping unknown keys.
 * It builds the object only after endObject, so a missing scenario fails only then. toJson always
 * writes all three keys in a fixed order.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for [EventPlaybackConfig].
 */
internal class EventPlaybackConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventPlaybackConfig>() {
  /**
   * selectName returns the index in this list (0, 1 or 2), or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scenario", "maxVideoHeight",
      "maxVideoWidth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scenario")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxVideoHeight")

  /**
   * 41 is the exact result length: 21 for the prefix, 19 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EventPlaybackConfig").append(')') }

  override fun fromJson(reader: JsonReader): EventPlaybackConfig {
    var scenario: String? = null
    var maxVideoHeight: Int? = null
    var maxVideoWidth: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins. A JSON null scenario
        // fails at once, while null sizes are kept.
        0 -> scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario", "scenario", reader)
        1 -> maxVideoHeight = nullableIntAdapter.fromJson(reader)
        2 -> maxVideoWidth = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"scenario":"a","x":1} gives scenario "a" and both sizes null, because x is skipped
    // and absent sizes keep their null start.
    return EventPlaybackConfig(
        scenario = scenario ?: throw Util.missingProperty("scenario", "scenario", reader),
        maxVideoHeight = maxVideoHeight,
        maxVideoWidth = maxVideoWidth
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventPlaybackConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scenario")
    stringAdapter.toJson(writer, value_.scenario)
    writer.name("maxVideoHeight")
    nullableIntAdapter.toJson(writer, value_.maxVideoHeight)
    writer.name("maxVideoWidth")
    nullableIntAdapter.toJson(writer, value_.maxVideoWidth)
    writer.endObject()
  }
}
