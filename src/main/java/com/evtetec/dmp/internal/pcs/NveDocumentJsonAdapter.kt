/*
 * Reads and writes an NveDocument as a JSON object with the keys playlist, ads and buffer, passing
 * each value to an adapter obtained from the given Moshi. fromJson accepts the keys in any order,
 * skips unknown keys, and requires ads and buffer, while playlist may be absent or null. toJson
 * always writes the three keys in that order.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class NveDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NveDocument>() {
    /**
     * The index of each name here must match the 0, 1 and 2 branches in fromJson, or values would
     * reach the wrong adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playlist", "ads", "buffer")

    private val nullablePlaylistAdapter: JsonAdapter<Playlist?> = moshi.adapter(Playlist::class.java, emptySet(), "playlist")

    private val adsAdapter: JsonAdapter<Ads> = moshi.adapter(Ads::class.java, emptySet(), "ads")

    private val bufferAdapter: JsonAdapter<Buffer> = moshi.adapter(Buffer::class.java, emptySet(), "buffer")

    override fun fromJson(reader: JsonReader): NveDocument {
        var playlist: Playlist? = null
        var ads: Ads? = null
        var buffer: Buffer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playlist = nullablePlaylistAdapter.fromJson(reader)
                // An explicit JSON null for ads fails here at once, before the missing-key check
                // after the loop.
                1 -> ads = adsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads", reader)
                2 -> buffer = bufferAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buffer", "buffer",
                        reader)
                -1 -> {
                    // selectName gives -1 for names not in options, so an extra key such as "foo"
                    // has its name and value skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If ads or buffer is still null here, its key never appeared, and this is reported as a
        // missing property rather than an unexpected null.
        return NveDocument(
                playlist = playlist,
                ads = ads ?: throw Util.missingProperty("ads", "ads", reader),
                buffer = buffer ?: throw Util.missingProperty("buffer", "buffer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NveDocument?) {
        if (value == null) {
            // This adapter rejects a top-level null; nullSafe() must wrap it to accept one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playlist")
        nullablePlaylistAdapter.toJson(writer, value.playlist)
        writer.name("ads")
        adsAdapter.toJson(writer, value.ads)
        writer.name("buffer")
        bufferAdapter.toJson(writer, value.buffer)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NveDocument").append(')')
    }
}
