package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.AudioTrack
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.TextTrack

/** Gives playback-quality reporting the tracks the player has selected now. */
interface TracksDataProvider {
    val selectedTracks: SelectedTracksHolder?
}

/** The selected video profile, audio and text tracks, and the audio track's bitrate (0 when unknown). */
data class SelectedTracksHolder(
    val profileEvent: PlaybackSessionEvent.ProfileEvent,
    val audioTrack: AudioTrack,
    val textTrack: TextTrack?,
    val audioBitrate: Long,
)
