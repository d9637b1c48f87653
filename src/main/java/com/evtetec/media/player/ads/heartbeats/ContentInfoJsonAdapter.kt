/*
 * Reads and writes ContentInfo as a JSON object with keys type and id, handing each value to an
 * adapter obtained from Moshi. While decoding, a bitmask records which keys were present. When a
 * key is absent, the class's defaults constructor supplies its default value; that constructor is
 * found by reflection and cached. An explicit null for either key is rejected instead.
 */
package com.evtetec.media.player.ads.heartbeats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

import content.ContentType

internal class ContentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

    private val typeAdapter: JsonAdapter<ContentType?> =
        moshi.adapter(ContentType::class.java, emptySet(), "type")

    private val idAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var cachedConstructor: Constructor<ContentInfo>? = null

    override fun fromJson(reader: JsonReader): ContentInfo {
        var type: ContentType? = null
        var id: String? = null
        // Every bit starts set, meaning every parameter would take its default, and reading a key
        // clears that parameter's bit.
        var localMask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key that is not listed,
            // whose name and value are then skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // the type was read, so its default is not needed
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // the id was read, so its default is not needed
                    localMask = localMask and 2.inv()
                }
            }
        }

        reader.endObject()

        // -4 means both properties were read; otherwise the defaults constructor fills in the rest
        return if (localMask == -4) {
            // Both branches above either assign a non-null value or throw, so these casts never
            // see null.
            ContentInfo(type as ContentType, id as String)
        } else {
            // Example: if only type is present the mask is -2, leaving bit 1 set so the id
            // parameter gets its default; the reflective lookup is stored and reused on later
            // calls.
            val constructor = this.cachedConstructor ?: ContentInfo::class.java.getDeclaredConstructor(ContentType::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            constructor.newInstance(type, id, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        // Both fields are always written, default values included.
        this.typeAdapter.toJson(writer, value.type)
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the built string.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContentInfo").append(')')
    }
}
