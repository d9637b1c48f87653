/*
 * Converts ChannelUpdate values to and from JSON objects with five named fields, handing each
 * field to an adapter obtained from the Moshi instance. Writing emits every field in a fixed
 * order. Reading accepts the fields in any order and rejects a null channelId or generatedAt. It
 * also records in a bit mask which fields appeared, and the mask decides between the plain
 * constructor and a cached reflective one that fills in defaults.
 */
package com.evtetec.dmp.internal.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonFieldExceptions

import java.lang.reflect.Constructor

import org.joda.time.DateTime

internal class ChannelUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelUpdate>() {
  /**
   * selectName returns a position in this list, 0 for channelId through 4 for upcoming, and the
   * branches in fromJson depend on it, so reordering the list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelId",
      "generatedAt", "ended", "live", "upcoming")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channelId")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "generatedAt")

  /**
   * One adapter serves ended, live and upcoming, and a null it returns is stored without a check.
   */
  private val nullableAiringStateAdapter: JsonAdapter<AiringState?> =
      moshi.adapter(AiringState::class.java, emptySet(), "ended")

  /**
   * The reflective path looks this up on first use and reuses it afterwards; volatile makes a
   * value stored by one thread visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<ChannelUpdate>? = null

  /**
   * Capacity 35 is exactly the length of the text built: 21 + 13 + 1.
   */
  override fun toString(): String = buildString(capacity = 35) {
      append("GeneratedJsonAdapter(").append("ChannelUpdate").append(')') }

  override fun toJson(writer: JsonWriter, value_: ChannelUpdate?) {
    if (value_ == null) {
      // To write null, callers wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    this.stringAdapter.toJson(writer, value_.channelId)
    writer.name("generatedAt")
    this.dateTimeAdapter.toJson(writer, value_.generatedAt)
    writer.name("ended")
    this.nullableAiringStateAdapter.toJson(writer, value_.ended)
    writer.name("live")
    this.nullableAiringStateAdapter.toJson(writer, value_.live)
    writer.name("upcoming")
    this.nullableAiringStateAdapter.toJson(writer, value_.upcoming)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ChannelUpdate {
    var channelId: String? = null
    var generatedAt: DateTime? = null
    var ended: AiringState? = null
    var live: AiringState? = null
    var upcoming: AiringState? = null
    // Starts with all bits set, and each field read clears its own bit (1, 2, 4, 8, 16), so a low
    // bit still set marks a field absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          channelId = this.stringAdapter.fromJson(reader)
          if (channelId == null) {
            // An explicit JSON null for this field fails at once, naming the field and the
            // reader's position.
            throw JsonFieldExceptions.unexpectedNull("channelId", "channelId", reader)
          }
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          generatedAt = this.dateTimeAdapter.fromJson(reader)
          if (generatedAt == null) {
            throw JsonFieldExceptions.unexpectedNull("generatedAt", "generatedAt", reader)
          }
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          // Null is accepted here and still clears the bit, so an explicit null is kept rather
          // than replaced by a default.
          ended = this.nullableAiringStateAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          live = this.nullableAiringStateAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          upcoming = this.nullableAiringStateAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE0 is -1 with the five low bits cleared, meaning every field appeared. With only
    // channelId, generatedAt and live, mask is 0xFFFFFFF4, so the reflective path runs with the
    // bits for ended and upcoming still set.
    if (mask == 0xFFFFFFE0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ChannelUpdate(
          channelId = channelId as String,
          generatedAt = generatedAt as DateTime,
          ended = ended,
          live = live,
          upcoming = upcoming
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val constructorRef: Constructor<ChannelUpdate> = this.constructorRef ?:
        ChannelUpdate::class.java.getDeclaredConstructor(String::class.java,
            DateTime::class.java, AiringState::class.java, AiringState::class.java,
            AiringState::class.java, Int::class.javaPrimitiveType,
            JsonFieldExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // The mask tells the synthetic constructor which parameters take defaults, and the trailing
    // null fills its marker parameter.
    return constructorRef.newInstance(channelId, generatedAt, ended, live, upcoming, mask, null)
  }
}
