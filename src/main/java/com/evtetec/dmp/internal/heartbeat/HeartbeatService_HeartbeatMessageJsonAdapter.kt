/*
 * Converts HeartbeatService.HeartbeatMessage to and from a ten-field JSON object: three String
 * identifiers, five long values, a String playbackState and the boolean localMedia. fromJson makes
 * one pass over the object, storing each listed field in a local nullable variable. Unknown names
 * are skipped, and a JSON null is rejected as soon as it is read. After endObject, each of the
 * nine fields without a default must have appeared, or missingProperty is thrown. Only localMedia
 * may be absent. In that case the instance is built through a reflective constructor, cached in
 * constructorRef, that receives a defaults mask. toJson emits every field in the order of options.
 */
package com.evtetec.dmp.internal.heartbeat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [HeartbeatService.HeartbeatMessage].
 */
internal class HeartbeatService_HeartbeatMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeartbeatService.HeartbeatMessage>() {
    /**
     * Indices 0 to 9 in this list are the when branches in fromJson, and they also match the
     * parameter order of the reflective constructor lookup below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activitySessionId",
        "playbackSessionId",
        "playbackInfoBlock",
        "currentlySelectedVariantPeakBitrate",
        "playheadPosition",
        "playbackState",
        "seekableRangeEndProgramDateTime",
        "segmentPosition",
        "liveLatencyAmount",
        "localMedia")

    /**
     * A single String adapter serves activitySessionId, playbackSessionId, playbackInfoBlock and
     * playbackState, because none of them carries a qualifier annotation.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "activitySessionId")

    /**
     * This primitive long adapter is shared by all five numeric fields: bitrate, playhead
     * position, program date time, segment position and latency amount.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(),
        "currentlySelectedVariantPeakBitrate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(),
        "localMedia")

    /**
     * This reference starts as null and is filled by the first fromJson call that sees no
     * localMedia; later calls skip getDeclaredConstructor. Because it is volatile, a value stored
     * by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<HeartbeatService.HeartbeatMessage>? = null

    /**
     * The capacity of 55 equals 21 characters for the prefix, 33 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("HeartbeatService.HeartbeatMessage").append(')') }

    override fun fromJson(reader: JsonReader): HeartbeatService.HeartbeatMessage {
        // This false value reaches the constructor only as a filler when localMedia is missing,
        // and the mask then tells the constructor to compute its own default instead.
        var localMedia: Boolean? = false
        var activitySessionId: String? = null
        var playbackSessionId: String? = null
        var playbackInfoBlock: String? = null
        var currentlySelectedVariantPeakBitrate: Long? = null
        var playheadPosition: Long? = null
        var playbackState: String? = null
        var seekableRangeEndProgramDateTime: Long? = null
        var segmentPosition: Long? = null
        var liveLatencyAmount: Long? = null
        // Bit n of the mask stands for constructor parameter n. It starts at -1, meaning "use
        // defaults", and the localMedia branch clears bit 9 (value 512) to give 0xfffffdff, which
        // is -513.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch handles one index from options; an index with no branch cannot occur,
            // because selectName only returns -1 or a listed position.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.promoteNameToValue()
                    reader.skipValue()
                }
                0 -> {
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
                    // A JSON null for any numeric field throws unexpectedNull at once, naming the
                    // field and the reader's current path.
                    currentlySelectedVariantPeakBitrate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currentlySelectedVariantPeakBitrate",
                        "currentlySelectedVariantPeakBitrate", reader)
                }
                4 -> {
                    playheadPosition = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playheadPosition",
                        "playheadPosition",
                        reader)
                }
                5 -> {
                    playbackState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackState",
                        "playbackState",
                        reader)
                }
                6 -> {
                    seekableRangeEndProgramDateTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("seekableRangeEndProgramDateTime",
                        "seekableRangeEndProgramDateTime", reader)
                }
                7 -> {
                    segmentPosition = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentPosition",
                        "segmentPosition",
                        reader)
                }
                8 -> {
                    liveLatencyAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveLatencyAmount",
                        "liveLatencyAmount",
                        reader)
                }
                9 -> {
                    // This is the only branch that changes mask0, so the direct constructor path
                    // below is taken exactly when localMedia was present in the JSON.
                    localMedia = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localMedia",
                        "localMedia",
                        reader)
                    // Explicit Boolean, set mask for constructor.
                    mask0 = 0xfffffdff.toInt()
                }
            }
        }
        // endObject comes before the missingProperty checks, so a message missing several fields
        // reports only the first missing one in parameter order.
        reader.endObject()
        // For example, JSON with all ten fields leaves mask0 at -513 and takes this branch, while
        // JSON without localMedia leaves it at -1 and takes the reflective branch.
        if (mask0 == 0xfffffdff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return HeartbeatService.HeartbeatMessage(
                activitySessionId = activitySessionId ?: throw Util.missingProperty("activitySessionId",
                    "activitySessionId",
                    reader),
                playbackSessionId = playbackSessionId ?: throw Util.missingProperty("playbackSessionId",
                    "playbackSessionId",
                    reader),
                playbackInfoBlock = playbackInfoBlock ?: throw Util.missingProperty("playbackInfoBlock",
                    "playbackInfoBlock",
                    reader),
                currentlySelectedVariantPeakBitrate = currentlySelectedVariantPeakBitrate
                    ?: throw Util.missingProperty("currentlySelectedVariantPeakBitrate",
                    "currentlySelectedVariantPeakBitrate", reader),
                playheadPosition = playheadPosition ?: throw Util.missingProperty("playheadPosition",
                    "playheadPosition",
                    reader),
                playbackState = playbackState ?: throw Util.missingProperty("playbackState", "playbackState",
                    reader),
                seekableRangeEndProgramDateTime = seekableRangeEndProgramDateTime
                    ?: throw Util.missingProperty("seekableRangeEndProgramDateTime",
                    "seekableRangeEndProgramDateTime", reader),
                segmentPosition = segmentPosition ?: throw Util.missingProperty("segmentPosition",
                    "segmentPosition",
                    reader),
                liveLatencyAmount = liveLatencyAmount ?: throw Util.missingProperty("liveLatencyAmount",
                    "liveLatencyAmount",
                    reader),
                localMedia = localMedia ?: false
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            HeartbeatService.HeartbeatMessage::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The ten values must stay in the same order as the parameter types passed to
            // getDeclaredConstructor. The mask follows them, then null fills the trailing marker
            // parameter.
            return localConstructor.newInstance(
                activitySessionId ?: throw Util.missingProperty("activitySessionId", "activitySessionId",
                    reader),
                playbackSessionId ?: throw Util.missingProperty("playbackSessionId", "playbackSessionId",
                    reader),
                playbackInfoBlock ?: throw Util.missingProperty("playbackInfoBlock", "playbackInfoBlock",
                    reader),
                currentlySelectedVariantPeakBitrate ?:
                    throw Util.missingProperty("currentlySelectedVariantPeakBitrate",
                    "currentlySelectedVariantPeakBitrate", reader),
                playheadPosition ?: throw Util.missingProperty("playheadPosition", "playheadPosition",
                    reader),
                playbackState ?: throw Util.missingProperty("playbackState", "playbackState", reader),
                seekableRangeEndProgramDateTime ?:
                    throw Util.missingProperty("seekableRangeEndProgramDateTime",
                    "seekableRangeEndProgramDateTime", reader),
                segmentPosition ?: throw Util.missingProperty("segmentPosition", "segmentPosition",
                    reader),
                liveLatencyAmount ?: throw Util.missingProperty("liveLatencyAmount", "liveLatencyAmount",
                    reader),
                localMedia,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HeartbeatService.HeartbeatMessage?) {
        // A null value_ is rejected outright instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The fields are written in the same sequence as options, so output from toJson can be
        // read back by fromJson with each name matching its branch directly.
        writer.beginObject()
        writer.name("activitySessionId")
        stringAdapter.toJson(writer, value_.activitySessionId)
        writer.name("playbackSessionId")
        stringAdapter.toJson(writer, value_.playbackSessionId)
        writer.name("playbackInfoBlock")
        stringAdapter.toJson(writer, value_.playbackInfoBlock)
        writer.name("currentlySelectedVariantPeakBitrate")
        longAdapter.toJson(writer, value_.currentlySelectedVariantPeakBitrate)
        writer.name("playheadPosition")
        longAdapter.toJson(writer, value_.playheadPosition)
        writer.name("playbackState")
        stringAdapter.toJson(writer, value_.playbackState)
        writer.name("seekableRangeEndProgramDateTime")
        longAdapter.toJson(writer, value_.seekableRangeEndProgramDateTime)
        writer.name("segmentPosition")
        longAdapter.toJson(writer, value_.segmentPosition)
        writer.name("liveLatencyAmount")
        longAdapter.toJson(writer, value_.liveLatencyAmount)
        writer.name("localMedia")
        booleanAdapter.toJson(writer, value_.localMedia)
        writer.endObject()
    }
}
