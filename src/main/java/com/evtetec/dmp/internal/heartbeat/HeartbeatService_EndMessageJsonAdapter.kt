/*
 * Converts HeartbeatService.EndMessage to and from a five-field JSON object, using String,
 * primitive long and primitive boolean adapters taken from the Moshi instance at construction.
 * fromJson reads the object once, keeping each recognised field in a local nullable variable and
 * using a bit mask to record whether localMedia appeared. Once the object closes, it checks that
 * the four other fields were present. It then builds the message with the plain constructor, or
 * with a cached reflective constructor that lets the class supply the localMedia default. toJson
 * writes all five fields back in a fixed order.
 */
package com.evtetec.dmp.internal.heartbeat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [HeartbeatService.EndMessage].
 */
internal class HeartbeatService_EndMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeartbeatService.EndMessage>() {
    /**
     * Each name's position in this table is the branch number selectName returns in fromJson, so
     * reordering these strings means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activitySessionId",
        "playbackSessionId",
        "playbackInfoBlock",
        "playheadPosition",
        "localMedia")

    /**
     * This adapter has no qualifier annotations and is shared by all three String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "activitySessionId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(),
        "playheadPosition")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(),
        "localMedia")

    /**
     * Holds the reflective handle to the constructor that takes a defaults mask; it is set on the
     * first fromJson call that needs it and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<HeartbeatService.EndMessage>? = null

    /**
     * The capacity of 49 is the exact result length: 21 characters of prefix, 27 of class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("HeartbeatService.EndMessage").append(')') }

    override fun fromJson(reader: JsonReader): HeartbeatService.EndMessage {
        // Placeholder only: when localMedia is absent, bit 4 of the mask stays set and the
        // constructor ignores this value in favour of its own default.
        var localMedia: Boolean? = false
        var activitySessionId: String? = null
        var playbackSessionId: String? = null
        var playbackInfoBlock: String? = null
        var playheadPosition: Long? = null
        // All bits set means every defaulted parameter takes its default. Reading localMedia
        // clears bit 4 (value 16), which gives 0xffffffef, or -17.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, or -1 for an unlisted name; if a name
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.promoteNameToValue()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails at once with unexpectedNull, while a missing field is
                    // only reported by missingProperty after the whole object has been read.
                    activitySessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activitySessionId",
                        "activitySessionId",
                        reader)
                }
                1 -> {
                    playbackSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackSessionId",
                        "playbackSessionId",
                        reader)
                }
                2 -> {
                    playbackInfoBlock = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackInfoBlock",
                        "playbackInfoBlock",
                        reader)
                }
                3 -> {
                    playheadPosition = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playheadPosition",
                        "playheadPosition",
                        reader)
                }
                4 -> {
                    localMedia = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localMedia",
                        "localMedia",
                        reader)
                    // Explicit Boolean, set mask for constructor.
                    mask0 = 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The exact comparison works because localMedia is the only parameter the mask tracks, so
        // mask0 is either -1 or -17 here.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return HeartbeatService.EndMessage(
                activitySessionId = activitySessionId ?: throw Util.missingProperty("activitySessionId",
                    "activitySessionId",
                    reader),
                playbackSessionId = playbackSessionId ?: throw Util.missingProperty("playbackSessionId",
                    "playbackSessionId",
                    reader),
                playbackInfoBlock = playbackInfoBlock ?: throw Util.missingProperty("playbackInfoBlock",
                    "playbackInfoBlock",
                    reader),
                playheadPosition = playheadPosition ?: throw Util.missingProperty("playheadPosition",
                    "playheadPosition",
                    reader),
                localMedia = localMedia ?: false
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            HeartbeatService.EndMessage::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Arguments follow the parameter types looked up above: the four required values,
            // localMedia (ignored because bit 4 is still set), the mask, and null for the marker
            // parameter.
            return localConstructor.newInstance(
                activitySessionId ?: throw Util.missingProperty("activitySessionId", "activitySessionId",
                    reader),
                playbackSessionId ?: throw Util.missingProperty("playbackSessionId", "playbackSessionId",
                    reader),
                playbackInfoBlock ?: throw Util.missingProperty("playbackInfoBlock", "playbackInfoBlock",
                    reader),
                playheadPosition ?: throw Util.missingProperty("playheadPosition", "playheadPosition",
                    reader),
                localMedia,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HeartbeatService.EndMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including localMedia when it holds its default value, in the
        // same order as the names in options.
        writer.beginObject()
        writer.name("activitySessionId")
        stringAdapter.toJson(writer, value_.activitySessionId)
        writer.name("playbackSessionId")
        stringAdapter.toJson(writer, value_.playbackSessionId)
        writer.name("playbackInfoBlock")
        stringAdapter.toJson(writer, value_.playbackInfoBlock)
        writer.name("playheadPosition")
        longAdapter.toJson(writer, value_.playheadPosition)
        writer.name("localMedia")
        booleanAdapter.toJson(writer, value_.localMedia)
        writer.endObject()
    }
}
