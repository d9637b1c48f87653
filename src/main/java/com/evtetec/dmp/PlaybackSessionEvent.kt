package com.evtetec.dmp

import androidx.media3.common.text.CueGroup
import com.jalnovo.sdk.media.MediaItem

/**
 * Everything a [PlaybackSession] reports through [PlaybackSession.events] and to its
 * [PlaybackSessionListener]s.
 */
sealed class PlaybackSessionEvent {

    /** The session moved to [newState]; [error] is set when it moved because of an error. */
    data class PlaybackSessionStateChangedEvent(
        val newState: PlaybackSessionState,
        val error: ErrorInfo? = null,
    ) : PlaybackSessionEvent()

    /** Sent periodically while playing and whenever the timeline changes. */
    data class TimelineProgressEvent(val timeline: TimelineInfo) : PlaybackSessionEvent()

    data class PositionChangedEvent(val position: Long) : PlaybackSessionEvent()

    data class VideoSizeEvent(val width: Int, val height: Int) : PlaybackSessionEvent() {
        /** Width over height; 0 while the height is unknown. */
        fun aspectRatio(): Float = if (height == 0) 0f else width.toFloat() / height
    }

    /** The player volume changed; 0 means muted. */
    data class VolumeEvent(val volume: Float) : PlaybackSessionEvent()

    /** Subtitles/captions to show now; an empty group clears them. */
    data class CueEvent(val cueGroup: CueGroup) : PlaybackSessionEvent()

    data class HdmiConnectionEvent(val isPlugged: Boolean) : PlaybackSessionEvent()

    object FirstFrameRenderedEvent : PlaybackSessionEvent()

    object CleanupFinishedEvent : PlaybackSessionEvent()

    /** The media item (from the media service) that the session plays. */
    data class MediaItemEvent(val mediaItem: MediaItem) : PlaybackSessionEvent()

    data class MarkersChangedEvent(val markerInfoList: List<MarkerInfo>) : PlaybackSessionEvent()

    data class NielsenId3FrameEvent(val info: NielsenId3FrameInfo) : PlaybackSessionEvent()

    /** The stream variant (profile) now playing. */
    data class ProfileEvent(
        val height: Int = 0,
        val width: Int = 0,
        val averageBitrate: Int = 0,
        val peakBitrate: Int = 0,
        val frameRate: Float = 0f,
        val isMain: Boolean = false,
        val audioCodec: String = "",
        val videoCodec: String = "",
        val videoRange: String = "",
        val channels: String = "",
    ) : PlaybackSessionEvent()

    /** A CDN was selected: [cdn] now, after the ones in [fallbackFailList] failed; [cdns] all tried. */
    data class CdnSelectionEvent(
        val cdn: UrlInfo,
        val fallbackFailList: List<UrlInfo>,
        val cdns: List<UrlInfo>,
    ) : PlaybackSessionEvent()

    data class MainPlaylistInfoEvent(
        val info: DownloadInfo,
        val position: Long,
        val serviceId: Int,
    ) : PlaybackSessionEvent()

    data class VariantPlaylistInfoEvent(
        val info: DownloadInfo,
        val position: Long,
        val peakBitrate: Int,
        val averageBitrate: Int,
        val bitrate: Int,
        val height: Int,
        val width: Int,
        val frameRate: Float,
        val channelCount: String,
        val serviceId: Int,
    ) : PlaybackSessionEvent()

    data class PqmConfigurationEvent(
        val pqmGroupID: Int,
        val pqmVersion: String,
        val enableRavel: Boolean,
    ) : PlaybackSessionEvent()

    data class TextTrackUpdatedEvent(
        val lastTrack: TextTrack?,
        val currentTrack: TextTrack?,
    ) : PlaybackSessionEvent()

    data class AudioTrackUpdatedEvent(
        val lastTrack: AudioTrack?,
        val currentTrack: AudioTrack?,
    ) : PlaybackSessionEvent()

    /** Events about ad breaks and what plays inside them. */
    sealed class BreakableEvent : PlaybackSessionEvent()

    /** The list of breaks on the timeline changed (read it from the data source). */
    object BreaksChangedEvent : BreakableEvent()

    sealed class BreakEvent : BreakableEvent() {
        abstract val breakInfo: BreakInfo
        abstract val playHeadPositionMs: Long
    }

    data class BreakStartedEvent(
        override val breakInfo: BreakInfo,
        override val playHeadPositionMs: Long,
    ) : BreakEvent()

    /** Sent periodically during a break; [playHeadPositionMs] is the position inside the break. */
    data class BreakProgressEvent(
        override val breakInfo: BreakInfo,
        override val playHeadPositionMs: Long,
    ) : BreakEvent()

    data class BreakEndedEvent(
        override val breakInfo: BreakInfo,
        override val playHeadPositionMs: Long,
    ) : BreakEvent()

    sealed class BreakContentEvent : BreakableEvent() {
        abstract val breakContent: BreakContentInfo
    }

    data class BreakContentStartedEvent(override val breakContent: BreakContentInfo) : BreakContentEvent()

    data class BreakContentEndedEvent(override val breakContent: BreakContentInfo) : BreakContentEvent()

    data class BreakContentSequenceStartedEvent(val sequence: BreakContentSequenceInfo) : BreakableEvent()

    data class BreakContentSequenceEndedEvent(val sequence: BreakContentSequenceInfo) : BreakableEvent()

    /** Events about the programs of a live stream. */
    sealed class ProgramEvent : PlaybackSessionEvent() {
        abstract val program: ProgramInfo
    }

    data class ProgramStartedEvent(override val program: ProgramInfo) : ProgramEvent()

    /** Events the session sends to its own parts only. */
    sealed class InternalPlaybackSessionEvent : PlaybackSessionEvent() {
        object SeekEvent : InternalPlaybackSessionEvent()

        object SeekToLiveEvent : InternalPlaybackSessionEvent()
    }
}
