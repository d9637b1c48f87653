/*
 * Defines the closed set of events the playback service emits, so a listener can handle them with
 * an exhaustive when. Each subclass carries only the data of one change, and the two objects are
 * singletons with no data.
 */
package com.evtetec.dmp

import androidx.media3.common.text.CueGroup

/** What a [PlaybackService] reports to its [PlaybackServiceListener]s. */
sealed class PlaybackServiceEvent {

    /**
     * Carries both states so a listener can react to the transition itself, not only to the state
     * it ends in.
     */
    data class PlaybackServiceStateEvent(
        val previousState: PlaybackServiceState,
        val newState: PlaybackServiceState,
    ) : PlaybackServiceEvent()

    data class MediaCapabilitiesEvent(val mediaCapabilities: MediaCapabilitiesInfo) : PlaybackServiceEvent()

    data class HdmiConnectionEvent(val isPlugged: Boolean) : PlaybackServiceEvent()

    /** Audio is about to become noisy (headphones unplugged). */
    object AudioBecomingNoisyEvent : PlaybackServiceEvent()

    /** The player needs a DRM licence for [challenge]. */
    class DrmChallengeGenerated(val challenge: ByteArray) : PlaybackServiceEvent()

    data class VideoSizeEvent(val width: Int, val height: Int) : PlaybackServiceEvent()

    data class CueEvent(val cueGroup: CueGroup) : PlaybackServiceEvent()

    data class PositionChangedEvent(val position: Long) : PlaybackServiceEvent()

    object CleanupFinishedEvent : PlaybackServiceEvent()

    /**
     * Mirrors PlaybackSessionEvent.PqmConfigurationEvent field for field.
     */
    data class PqmConfigurationEvent(
        val pqmGroupID: Int,
        val pqmVersion: String,
        val enableRavel: Boolean,
    ) : PlaybackServiceEvent()

    /**
     * Mirrors PlaybackSessionEvent.CdnSelectionEvent field for field.
     */
    data class CdnSelectionEvent(
        val cdn: UrlInfo,
        val fallbackFailList: List<UrlInfo>,
        val cdns: List<UrlInfo>,
    ) : PlaybackServiceEvent()

    /**
     * Both tracks are nullable, so a listener must handle a switch to or from no text track.
     */
    data class TextTrackUpdatedEvent(
        val lastTrack: TextTrack?,
        val currentTrack: TextTrack?,
    ) : PlaybackServiceEvent()

    /**
     * As with text tracks, either side may be null.
     */
    data class AudioTrackUpdatedEvent(
        val lastTrack: AudioTrack?,
        val currentTrack: AudioTrack?,
    ) : PlaybackServiceEvent()
}
