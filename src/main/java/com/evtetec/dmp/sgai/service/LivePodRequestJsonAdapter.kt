/*
 * Reads and writes LivePodRequest as a JSON object keyed "avail-id", "mid-roll-index",
 * "session-mid-roll-index" and "duration-ms". fromJson collects the fields into nullable locals
 * and rejects an explicit null or a missing value for the two required fields. It uses mask0 to
 * record whether "duration-ms" appeared: if it did, the constructor is called directly; otherwise
 * the Kotlin defaults constructor is invoked reflectively so that duration takes its default. That
 * constructor is looked up once and kept in constructorRef for later calls.
 */
package com.evtetec.dmp.sgai.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LivePodRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LivePodRequest>() {
    /**
     * The order of these names gives the indexes 0 to 3 that the when branches in fromJson rely
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avail-id",
            "mid-roll-index", "session-mid-roll-index", "duration-ms")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "availId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "index")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "sessionIndex")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "duration")

    @Volatile
    private var constructorRef: Constructor<LivePodRequest>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LivePodRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): LivePodRequest {
        var availId: String? = null
        var index: Int? = null
        var sessionIndex: Int? = null
        var duration: Long? = null
        // All bits start set. Bit 3 (value 8) stands for duration, the fourth constructor
        // parameter, and it is cleared when that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    availId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availId", "avail-id",
                            reader)
                }

                1 -> {
                    index = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    sessionIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionIndex",
                            "session-mid-roll-index", reader)
                }

                3 -> {
                    duration = nullableLongAdapter.fromJson(reader)

                    // -1 and -9 gives -9. This happens even for "duration-ms": null, so an
                    // explicit null goes straight to the direct constructor.
                    mask0 = mask0 and -9
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -9) {
            // All parameters with defaults are set, invoke the constructor directly
            if (availId == null) {
                throw Util.missingProperty("availId", "avail-id", reader)
            }
            if (sessionIndex == null) {
                throw Util.missingProperty("sessionIndex", "session-mid-roll-index", reader)
            }
            LivePodRequest(availId, index,
                    sessionIndex, duration
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
                    LivePodRequest::class.java.getDeclaredConstructor(String::class.java,
                    java.lang.Integer::class.java, java.lang.Integer.TYPE, java.lang.Long::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Two threads may both look the constructor up, and either result is equivalent.
                // The parameter types must match LivePodRequest's fields in order, followed by the
                // int mask and the marker, so adding or reordering fields means updating this list
                // and the mask bits.
                this.constructorRef = it
            }
            if (availId == null) {
                throw Util.missingProperty("availId", "avail-id", reader)
            }
            if (sessionIndex == null) {
                throw Util.missingProperty("sessionIndex", "session-mid-roll-index", reader)
            }
            // Example: without "duration-ms", mask0 stays -1. The defaults constructor applies the
            // default for each set bit whose parameter has one, so only duration becomes null.
            localConstructor.newInstance(
                availId,
                index, sessionIndex, duration, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LivePodRequest?) {
        if (value_ == null) {
            // Every key is written on each call, and a null index or duration is passed to the
            // nullable adapters. A null LivePodRequest itself is refused.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avail-id")
        stringAdapter.toJson(writer, value_.availId)
        writer.name("mid-roll-index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("session-mid-roll-index")
        intAdapter.toJson(writer, value_.sessionIndex)
        writer.name("duration-ms")
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
