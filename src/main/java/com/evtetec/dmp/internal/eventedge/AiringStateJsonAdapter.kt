/*
 * Converts AiringState to and from JSON objects with camelCase keys, handing each value to a type
 * adapter taken from the supplied Moshi once, at construction. Reading gathers eight fields into
 * locals and records in a bit mask which keys appeared. A fully populated object is built with the
 * plain constructor. A partial one goes through Kotlin's default-argument constructor, found by
 * reflection and cached in constructorRef. Writing emits all eight keys in a fixed order.
 */
package com.evtetec.dmp.internal.eventedge

import com.jalnovo.sdk.media.VersionedId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class AiringStateJsonAdapter(moshi: Moshi) : JsonAdapter<AiringState>() {
  /**
   * Key order must match the when branches in fromJson, because selectName returns the index of
   * the matched key; for example, index 3 means scheduleStart.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "airingId",
      "mediaId",
      "alid",
      "scheduleStart",
      "scheduleEnd",
      "avails",
      "pccAiringId",
      "allowStartover"
  )

  /**
   * One String adapter serves airingId, mediaId and pccAiringId, and the DateTime adapter below
   * serves both schedule fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi
      .adapter(String::class.java, emptySet(), "airingId")

  private val versionedIdAdapter: JsonAdapter<VersionedId> = moshi
      .adapter(VersionedId::class.java, emptySet(), "alid")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi
      .adapter(DateTime::class.java, emptySet(), "scheduleStart")

  private val listOfAvailAdapter: JsonAdapter<List<Avail>> = moshi
      .adapter(Types.newParameterizedType(List::class.java, Avail::class.java), emptySet(),
          "avails")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi
      .adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "allowStartover")

  /**
   * Resolved on the first partial read and reused after that; Volatile makes the write visible to
   * other threads, and if several first reads run at once, each may resolve it and the last write
   * is kept.
   */
  @Volatile
  private var constructorRef: Constructor<AiringState>? = null

  override fun fromJson(reader: JsonReader): AiringState {
    var airingId: String? = null
    var mediaId: String? = null
    var alid: VersionedId? = null
    var scheduleStart: DateTime? = null
    var scheduleEnd: DateTime? = null
    var avails: List<Avail>? = null
    var pccAiringId: String? = null
    // Starts false only because the type is primitive; if the key is absent, its bit stays set and
    // this placeholder is passed only on the default-argument path.
    var allowStartover: Boolean = false
    // Each bit that is still set marks a property absent from the JSON, whose default is used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is rejected with an error naming the property; a repeated key overwrites
          // the earlier value and clears the same bit again.
          airingId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("airingId", "airingId", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          mediaId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mediaId", "mediaId", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          alid = versionedIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("alid", "alid", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          scheduleStart = dateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("scheduleStart", "scheduleStart", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          scheduleEnd = dateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("scheduleEnd", "scheduleEnd", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          avails = listOfAvailAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("avails", "avails", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          pccAiringId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pccAiringId", "pccAiringId", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          allowStartover = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("allowStartover", "allowStartover", reader)
          mask0 = mask0 and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // All eight low bits cleared means every key arrived with a non-null value, so the casts below
    // cannot fail; a payload lacking only allowStartover leaves 0xffffff80 and takes the
    // reflective path.
    if (mask0 == 0xffffff00.toInt()) {
      return AiringState(
          airingId = airingId as String,
          mediaId = mediaId as String,
          alid = alid as VersionedId,
          scheduleStart = scheduleStart as DateTime,
          scheduleEnd = scheduleEnd as DateTime,
          avails = avails as List<Avail>,
          pccAiringId = pccAiringId as String,
          allowStartover = allowStartover
      )
    }
    // Parameter types follow the Kotlin default-argument constructor: the eight properties, then
    // the int mask whose set bits select defaults, then the marker type.
    val localConstructor: Constructor<AiringState> = this.constructorRef
        ?: AiringState::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            VersionedId::class.java,
            DateTime::class.java,
            DateTime::class.java,
            List::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The trailing null fills the marker slot; absent fields arrive as null or false and give way
    // to parameter defaults wherever their bit in mask0 is still set.
    return localConstructor.newInstance(
        airingId,
        mediaId,
        alid,
        scheduleStart,
        scheduleEnd,
        avails,
        pccAiringId,
        allowStartover,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AiringState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written whatever its value, so the output always carries the eight keys
    // that fromJson reads.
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
    writer.name("allowStartover")
    booleanAdapter.toJson(writer, value_.allowStartover)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AiringState)"
}
