/*
 * Reads and writes PodRequest as a JSON object keyed "position", "mid-roll-index" and
 * "duration-ms". fromJson fails on a null or missing "position" and leaves a missing index as
 * null. It uses mask0 to choose between two paths: the direct constructor when "duration-ms" was
 * present, and otherwise the cached reflective defaults constructor, which fills in duration's
 * default. The parameter list in that lookup and the mask bit must follow PodRequest's field
 * order.
 */
package com.evtetec.dmp.sgai.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PodRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PodRequest>() {
    /**
     * Their order yields the indexes 0 to 2 used by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position",
            "mid-roll-index", "duration-ms")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "interstitialType")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "index")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "duration")

    @Volatile
    private var constructorRef: Constructor<PodRequest>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PodRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): PodRequest {
        var interstitialType: String? = null
        var index: Int? = null
        var duration: Long? = null
        // Bit 2 (value 4) tracks duration, the third constructor parameter and the only one with a
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    interstitialType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("interstitialType", "position", reader)
                }

                1 -> {
                    index = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    duration = nullableLongAdapter.fromJson(reader)

                    // -1 and -5 gives -5, so mask0 == -5 below means the key was seen, even if its
                    // value was null.
                    mask0 = mask0 and -5
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -5) {
            // All parameters with defaults are set, invoke the constructor directly
            if (interstitialType == null) {
                throw Util.missingProperty("interstitialType", "position", reader)
            }
            PodRequest(interstitialType, index,
                    duration)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?: run {
                // The types are String, Integer and Long for the three fields, then the int mask
                // and the marker, in declaration order.
                val constructorParameters = arrayOf<Class<*>?>(String::class.java,
                        java.lang.Integer::class.java, java.lang.Long::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                PodRequest::class.java.getDeclaredConstructor(*constructorParameters).also {
                    constructorRef = it
                }
            }
            if (interstitialType == null) {
                throw Util.missingProperty("interstitialType", "position", reader)
            }
            // With mask0 still -1, duration's bit is set, so the constructor substitutes its
            // default of null. The marker argument is passed as null.
            localConstructor.newInstance(
                interstitialType,
                index, duration, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PodRequest?) {
        // A null PodRequest is refused rather than written. A null index or duration still goes
        // through the nullable adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        stringAdapter.toJson(writer, value_.interstitialType)
        writer.name("mid-roll-index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("duration-ms")
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
