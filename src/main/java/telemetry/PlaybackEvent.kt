/*
 * Player events are immutable values, one subclass per callback, so a consumer handles them with
 * an exhaustive `when` over the sealed type. Nearly all of them are data classes, so two events
 * with equal fields are equal. `Id3Tag` is a plain class and compares by identity, since its
 * `ByteArray` would not compare by content anyway.
 */
package telemetry

/**
 * What the player's session reporter (app.playback.MediaSessionReporter) sends on the player's
 * courier, one event per player callback. Each carries the id of the playback session it belongs to
 * ([sessionId], empty before the player has a session); the content events carry the media item's
 * details and the extra data the player was handed for it.
 */
sealed class PlaybackEvent {
    /**
     * Each subclass takes this as its last constructor parameter, so events can be grouped by
     * session without matching on the subclass.
     */
    abstract val sessionId: String

    /**
     * The state arrives as a bare Int; nothing here checks its range.
     */
    data class StateChanged(val playbackState: Int, override val sessionId: String) : PlaybackEvent()

    data class CaptionsEnabled(override val sessionId: String) : PlaybackEvent()

    data class CaptionsDisabled(override val sessionId: String) : PlaybackEvent()

    /**
     * All five measures are Long, even the frame figures, so no conversion happens in this type.
     */
    data class StreamQualityUpdated(
        val bitrate: Long,
        val averageBitrate: Long,
        val droppedFrames: Long,
        val frameRate: Long,
        val startupTime: Long,
        override val sessionId: String,
    ) : PlaybackEvent()

    /**
     * `SeekTo` and `SeekCompleted` have the same fields; only the subclass tells a requested seek
     * from a finished one.
     */
    data class SeekTo(val position: Int, override val sessionId: String) : PlaybackEvent()

    data class SeekCompleted(val position: Int, override val sessionId: String) : PlaybackEvent()

    /**
     * Throwable keeps identity equality, so two ad errors built from different exception instances
     * are never equal, even with the same message.
     */
    data class AdError(
        val mediaId: String?,
        val mediaTitle: String?,
        val mediaUrl: String?,
        val mediaFormat: String?,
        val error: Exception,
        val adTag: String?,
        override val sessionId: String,
    ) : PlaybackEvent()

    /**
     * `isFatal` is the only field that tells an error that ends playback from one that does not.
     */
    data class Error(
        val error: Exception,
        val title: String,
        val isFatal: Boolean,
        val instrumentationCode: String,
        override val sessionId: String,
    ) : PlaybackEvent()

    /**
     * Positions and durations are Long, while the percentage is an Int; the same fields reappear
     * in `StallingEnded`.
     */
    data class StallingStarted(
        val bufferedPosition: Long,
        val bufferedDuration: Long,
        val bufferedPercentage: Int,
        override val sessionId: String,
    ) : PlaybackEvent()

    data class StallingEnded(
        val bufferedPosition: Long,
        val bufferedDuration: Long,
        val bufferedPercentage: Int,
        override val sessionId: String,
    ) : PlaybackEvent()

    /**
     * Nothing checks `index` against `totalAds`.
     */
    data class AdBreakStarted(
        val adId: String?,
        val mediaId: String?,
        val index: Int,
        val totalAds: Int,
        val duration: Int,
        val playerName: String,
        val trackingUrl: String?,
        val adRollType: String?,
        override val sessionId: String,
    ) : PlaybackEvent()

    data class AdBreakCompleted(val adRollType: String?, override val sessionId: String) : PlaybackEvent()

    /**
     * `extraData` is star-projected, so reading its values needs casts. The nullable lists keep
     * "not given" apart from an empty list.
     */
    data class AdStarted(
        val adId: String?,
        val assetName: String?,
        val mediaId: String?,
        val duration: Int,
        val index: Int,
        val adRollType: String?,
        val clickUrl: String?,
        val impressionUrl: String?,
        val isPreRoll: Boolean,
        val trackingUrl: String?,
        val scheduleUrl: String?,
        val trackingEvents: List<String>?,
        val skipUrl: String?,
        val creativeId: String?,
        val advertiserId: String?,
        val adSystem: String?,
        val title: String?,
        val sequence: Int?,
        val companionAds: List<String>?,
        val extraData: Map<*, *>,
        override val sessionId: String,
    ) : PlaybackEvent()

    data class AdCompleted(override val sessionId: String) : PlaybackEvent()

    /** An ID3 tag of the stream: its owner and its data. */
    class Id3Tag(val owner: String, val data: ByteArray?, override val sessionId: String) : PlaybackEvent()

    /**
     * This event and `VideoResolutionUpdated` share their fields; the subclass tells the first
     * size from later changes.
     */
    data class InitialVideoResolution(val width: Int, val height: Int, override val sessionId: String) : PlaybackEvent()

    data class VideoResolutionUpdated(val width: Int, val height: Int, override val sessionId: String) : PlaybackEvent()

    data class FocusChanged(val inFocus: Boolean, override val sessionId: String) : PlaybackEvent()

    data class Muted(override val sessionId: String) : PlaybackEvent()

    data class Unmuted(override val sessionId: String) : PlaybackEvent()

    /**
     * Duration is a nullable Long, while the start `position` is an Int.
     */
    data class Prepare(
        val mediaId: String?,
        val mediaTitle: String?,
        val mediaDuration: Long?,
        val mediaUrl: String?,
        val mediaFormat: String?,
        val isLive: Boolean,
        val extraData: Map<*, *>,
        val position: Int,
        override val sessionId: String,
    ) : PlaybackEvent()

    /**
     * `reset` and `isAd` are the only fields that `ContentBoundaryChanged` lacks; the media fields
     * are the same.
     */
    data class Started(
        val reset: Boolean,
        val isAd: Boolean,
        val mediaId: String?,
        val mediaTitle: String?,
        val mediaDuration: Long?,
        val mediaUrl: String?,
        val mediaFormat: String?,
        val extraData: Map<*, *>,
        override val sessionId: String,
    ) : PlaybackEvent()

    data class Paused(override val sessionId: String) : PlaybackEvent()

    data class PositionChanged(val position: Int, override val sessionId: String) : PlaybackEvent()

    data class Completed(override val sessionId: String) : PlaybackEvent()

    data class Released(override val sessionId: String) : PlaybackEvent()

    /**
     * The media fields match `Started`'s, without the `reset` and `isAd` flags.
     */
    data class ContentBoundaryChanged(
        val mediaId: String?,
        val mediaTitle: String?,
        val mediaDuration: Long?,
        val mediaUrl: String?,
        val mediaFormat: String?,
        val extraData: Map<*, *>,
        override val sessionId: String,
    ) : PlaybackEvent()
}
