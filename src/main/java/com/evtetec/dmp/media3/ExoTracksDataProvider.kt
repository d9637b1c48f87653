/*
 * Derives the current text track, audio track and a video/audio profile from ExoPlayer track
 * changes, and publishes each change to a shared event flow. State carries over between
 * onTracksChanged calls, which compare the values from the last call with freshly computed ones.
 * The text track is cleared on every call, while the audio track and profile keep their last
 * values when nothing of that type is selected. selectedTracks is rebuilt only when something
 * changed and an audio track is known.
 */
package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.Tracks
import com.evtetec.dmp.AudioTrack
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.TextTrack
import com.evtetec.dmp.internal.pqoe.SelectedTracksHolder
import com.evtetec.dmp.internal.pqoe.TracksDataProvider
import kotlinx.coroutines.flow.MutableSharedFlow

class ExoTracksDataProvider(private val events: MutableSharedFlow<Any>) : TracksDataProvider {
    /**
     * Updated only through copy, so fields not touched by a call keep their earlier values.
     */
    private var currentProfileEventData = PlaybackSessionEvent.ProfileEvent()
    override var selectedTracks: SelectedTracksHolder? = null
        private set
    private var currentTextTrack: TextTrack? = null
    private var currentAudioTrack: AudioTrack? = null

    fun onTracksChanged(tracks: Tracks) {
        val prevTxtTrack = currentTextTrack
        val prevAudioTrack = currentAudioTrack
        val prevProfileEvent = currentProfileEventData
        // Takes the bitrate of the last selected audio track seen in this call. It stays 0 when no
        // audio track is selected, and Format.NO_VALUE passes through as -1.
        var bitrate = 0L
        // Clearing first means a deselected subtitle becomes null and produces a text-track event.
        // Audio is not cleared the same way.
        currentTextTrack = null
        tracks.groups.forEach { trackGroup ->
            if (trackGroup.isSelected) {
                if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                    // If several tracks in a group are selected, the last one in index order wins.
                    for (i in 0 until trackGroup.length) {
                        if (trackGroup.isTrackSelected(i)) {
                            val trackFormat = trackGroup.getTrackFormat(i)
                            currentTextTrack = trackFormat.createTextTrack(i)
                        }
                    }
                } else if (trackGroup.type == C.TRACK_TYPE_AUDIO) {
                    for (i in 0 until trackGroup.length) {
                        if (trackGroup.isTrackSelected(i)) {
                            val trackFormat = trackGroup.getTrackFormat(i)
                            currentAudioTrack = trackFormat.createAudioTrack(i)
                            bitrate = trackFormat.bitrate.toLong()
                            // Update audio info
                            currentProfileEventData =
                                currentProfileEventData.copy(
                                    audioCodec = trackFormat.codecs ?: "",
                                    channels = trackFormat.channelCount.toString(),
                                )
                        }
                    }
                } else if (trackGroup.type == C.TRACK_TYPE_VIDEO) {
                    // Update video info
                    for (i in 0 until trackGroup.length) {
                        if (trackGroup.isTrackSelected(i)) {
                            val trackFormat = trackGroup.getTrackFormat(i)
                            currentProfileEventData =
                                currentProfileEventData.copy(
                                    height = trackFormat.height,
                                    width = trackFormat.width,
                                    averageBitrate = trackFormat.averageBitrate,
                                    peakBitrate = trackFormat.peakBitrate,
                                    frameRate = trackFormat.frameRate,
                                    videoCodec = trackFormat.codecs ?: "",
                                    videoRange = getVideoRangeString(trackFormat),
                                )
                        }
                    }
                }
            }
        }
        // The previous track is reported with isForced cleared, so it can differ from the stored
        // value it was compared against.
        if (prevTxtTrack != currentTextTrack) {
            // tryEmit never suspends. Whether the event is kept depends on the flow's buffer and
            // subscribers.
            events.tryEmit(
                PlaybackSessionEvent.TextTrackUpdatedEvent(
                    prevTxtTrack?.copy(isForced = false),
                    currentTextTrack,
                ),
            )
        }
        if (prevAudioTrack != currentAudioTrack) {
            events.tryEmit(
                PlaybackSessionEvent.AudioTrackUpdatedEvent(
                    prevAudioTrack,
                    currentAudioTrack,
                ),
            )
        }
        // The profile data object itself is the emitted event.
        if (prevProfileEvent != currentProfileEventData) {
            events.tryEmit(
                currentProfileEventData,
            )
        }
        // When nothing changed, or no audio track has ever been selected, the previous holder is
        // kept unchanged.
        if (prevProfileEvent != currentProfileEventData ||
            prevAudioTrack != currentAudioTrack ||
            prevTxtTrack != currentTextTrack
        ) {
            currentAudioTrack?.also { audioTrack ->
                selectedTracks =
                    SelectedTracksHolder(
                        currentProfileEventData,
                        audioTrack,
                        currentTextTrack,
                        bitrate,
                    )
            }
        }
    }
}
