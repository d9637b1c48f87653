/*
 * Converts between JSON objects and AiringUpdate values through Moshi, with each field handled by
 * an adapter taken from the Moshi instance once, at construction. Reading matches each key against
 * a fixed option list and keeps the value in a local slot. It clears one bit of a mask for each
 * key it sees. It then builds the object with the plain constructor when all nine keys arrived, or
 * otherwise through a defaults constructor found by reflection and cached after the first lookup.
 * Writing emits all nine keys in the same order the reader lists them.
 */
package com.evtetec.dmp.internal.eventedge

import com.evtetec.dmp.ProgramPlayState
import com.jalnovo.sdk.media.VersionedId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

internal class AiringUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<AiringUpdate>() {
  /**
   * Positions in this list are the numbers selectName returns in fromJson, so the order must match
   * the when branches and the mask bits: index n clears bit 1 shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("airingId", "mediaId", "alid",
      "scheduleStart", "scheduleEnd", "avails", "pccAiringId", "playState", "allowStartover")

  /**
   * One String adapter serves airingId, mediaId and pccAiringId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "airingId")

  private val versionedIdAdapter: JsonAdapter<VersionedId> =
      moshi.adapter(VersionedId::class.java, emptySet(), "alid")

  /**
   * Shared by scheduleStart and scheduleEnd.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "scheduleStart")

  private val listOfAvailAdapter: JsonAdapter<List<Avail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Avail::class.java), emptySet(),
      "avails")

  private val programPlayStateAdapter: JsonAdapter<ProgramPlayState> =
      moshi.adapter(ProgramPlayState::class.java, emptySet(), "playState")

  /**
   * Uses the primitive boolean type, matching the primitive parameter named in the reflective
   * constructor lookup.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "allowStartover")

  /**
   * Stays null until fromJson first meets an object missing a key. Volatile makes a stored
   * reference visible to other threads, and two threads racing here may both look it up.
   */
  @Volatile
  private var constructorRef: Constructor<AiringUpdate>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AiringUpdate").append(')')
  }


  public override fun fromJson(reader: JsonReader): AiringUpdate {
    var result0: String? = null
    var result1: String? = null
    var result2: VersionedId? = null
    var result3: DateTime? = null
    var result4: DateTime? = null
    var result5: List<Avail>? = null
    var result6: String? = null
    var result7: ProgramPlayState? = null
    // Starts as false rather than null, so the boxed argument for the primitive boolean parameter
    // is not null when allowStartover is absent.
    var result8: Boolean? = false
    // All bits start set, and bits 0 to 8 each mark a key not yet seen.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside the option list are skipped along with their values, whatever their
          // shape, so unknown fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A key present with a JSON null value throws through Util.unexpectedNull, and only an
          // absent key falls back to a default; every branch below works the same way.
          result0 = stringAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("airingId", "airingId", reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          result1 = stringAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("mediaId", "mediaId", reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          result2 = versionedIdAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("alid", "alid", reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          result3 = dateTimeAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("scheduleStart", "scheduleStart", reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          result4 = dateTimeAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("scheduleEnd", "scheduleEnd", reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          result5 = listOfAvailAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("avails", "avails", reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          result6 = stringAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("pccAiringId", "pccAiringId", reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          result7 = programPlayStateAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("playState", "playState", reader)
          mask0 = mask0 and 0x80.inv()
        }

        8 -> {
          result8 = booleanAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("allowStartover", "allowStartover", reader)
          mask0 = mask0 and 0x100.inv()
        }

        else -> {}
      }
    }
    reader.endObject()
    // -512 is -1 with bits 0 to 8 (0x1FF) cleared, so it holds only when all nine keys were read.
    // For example, an object lacking playState leaves bit 7 set, giving a mask of -384, and takes
    // the reflective path.
    return if (mask0 == -512) {
      AiringUpdate(
          result0!!,
          result1!!,
          result2!!,
          result3!!,
          result4!!,
          result5!!,
          result6!!,
          result7!!,
          result8!!
      )
    } else {
      var constructorRef0: Constructor<AiringUpdate>? = this.constructorRef
      if (constructorRef0 == null) {
        constructorRef0 = AiringUpdate::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, VersionedId::class.java, DateTime::class.java, DateTime::class.java,
            List::class.java, String::class.java, ProgramPlayState::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef0
      }
      // The mask tells the constructor which parameters, those whose bits are still set, to take
      // from the class's declared defaults. The trailing null fills the marker parameter.
      constructorRef0.newInstance(result0, result1, result2, result3, result4, result5, result6,
          result7, result8, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AiringUpdate?) {
    // Null input is rejected, so nullable values must go through a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even one holding a default value, so this output read back through
    // fromJson always reaches the plain constructor path.
    writer.beginObject()
    writer.name("airingId")
    stringAdapter.toJson(writer, value_.airingId)
    writer.name("mediaId")
    stringAdapter.toJson(writer, value_.mediaId)
    writer.name("alid")
    versionedIdAdapter.toJson(writer, value_.alid)
    writer.name("scheduleStart")
    dateTimeAdapter.toJson(writer, value_.scheduleStart)
    writer.name("scheduleEnd")
    dateTimeAdapter.toJson(writer, value_.scheduleEnd)
    writer.name("avails")
    listOfAvailAdapter.toJson(writer, value_.avails)
    writer.name("pccAiringId")
    stringAdapter.toJson(writer, value_.pccAiringId)
    writer.name("playState")
    programPlayStateAdapter.toJson(writer, value_.playState)
    writer.name("allowStartover")
    booleanAdapter.toJson(writer, value_.allowStartover)
    writer.endObject()
  }
}
