/*
 * Reads and writes Avail values as JSON objects with the keys id, version and rightsHash, using
 * one String adapter for both text fields and an Int adapter for version. fromJson records in a
 * bit mask which keys it saw. When any key is missing, it calls Avail's defaults constructor
 * through reflection and caches that constructor after the first lookup.
 */
package com.evtetec.dmp.internal.eventedge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AvailJsonAdapter(moshi: Moshi) : JsonAdapter<Avail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "version", "rightsHash")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "version")

  @Volatile
  private var constructorRef: Constructor<Avail>? = null

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Avail").append(')')
  }


  public override fun fromJson(reader: JsonReader): Avail {
    var result0: String? = null
    // The initial 0 only keeps the boxed argument for the primitive int parameter from being null;
    // when version is absent, the mask makes the constructor use Avail's declared -1 instead.
    var result1: Int? = 0
    var result2: String? = null
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys that match no option return -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          result0 = stringAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          result1 = intAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("version", "version", reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          result2 = stringAdapter.fromJson(
                  reader)
                  ?: throw Util.unexpectedNull("rightsHash", "rightsHash", reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared. For {"id":"a"} the mask ends at -2, so the reflective
    // path builds Avail("a", -1, "") from the declared defaults.
    return if (mask0 == -8) {
      Avail(
          result0!!,
          result1!!,
          result2!!
      )
    } else {
      var constructorRef0: Constructor<Avail>? = this.constructorRef
      if (constructorRef0 == null) {
        constructorRef0 = Avail::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef0
      }
      constructorRef0.newInstance(result0, result1, result2, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Avail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the key rightsHash, the same name fromJson matches, so this output reads back with
    // all three keys present.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("rightsHash")
    stringAdapter.toJson(writer, value_.rightsHash)
    writer.endObject()
  }
}
