/*
 * Reads and writes DmpDocument, whose four sections are all optional. selectName maps each key to
 * an index from 0 to 3, and that section's own Moshi adapter parses it. Unlike the single-field
 * adapters, nothing here throws for a missing or null section; the variable simply stays null.
 * Unknown keys are skipped.
 */
package com.evtetec.dmp.internal.pcs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DmpDocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DmpDocument>() {
    /**
     * Order matters here: the position of each name is the index matched in fromJson's when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playback", "linear", "event",
        "vod")

    /**
     * Results from these adapters are stored without a null check, so a null result leaves that
     * section null.
     */
    private val nullablePlaybackConfigAdapter: JsonAdapter<PlaybackConfig?> =
        moshi.adapter(PlaybackConfig::class.java, emptySet(), "playback")

    private val nullableLinearPlaybackConfigAdapter: JsonAdapter<LinearPlaybackConfig?> =
        moshi.adapter(LinearPlaybackConfig::class.java, emptySet(), "linear")

    private val nullableEventPlaybackConfigAdapter: JsonAdapter<EventPlaybackConfig?> =
        moshi.adapter(EventPlaybackConfig::class.java, emptySet(), "event")

    private val nullableVodPlaybackConfigAdapter: JsonAdapter<VodPlaybackConfig?> =
        moshi.adapter(VodPlaybackConfig::class.java, emptySet(), "vod")

    override fun fromJson(reader: JsonReader): DmpDocument {
        // Example: {"vod":{...}} sets only vod, and playback, linear and event remain null.
        var playback: PlaybackConfig? = null
        var linear: LinearPlaybackConfig? = null
        var event: EventPlaybackConfig? = null
        var vod: VodPlaybackConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playback = nullablePlaybackConfigAdapter.fromJson(reader)
                1 -> linear = nullableLinearPlaybackConfigAdapter.fromJson(reader)
                2 -> event = nullableEventPlaybackConfigAdapter.fromJson(reader)
                3 -> vod = nullableVodPlaybackConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DmpDocument(
            playback = playback,
            linear = linear,
            event = event,
            vod = vod,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DmpDocument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its section is null. Whether a null value actually
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("playback")
        nullablePlaybackConfigAdapter.toJson(writer, value_.playback)
        writer.name("linear")
        nullableLinearPlaybackConfigAdapter.toJson(writer, value_.linear)
        writer.name("event")
        nullableEventPlaybackConfigAdapter.toJson(writer, value_.event)
        writer.name("vod")
        nullableVodPlaybackConfigAdapter.toJson(writer, value_.vod)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter("); append("DmpDocument"); append(')') }
}
