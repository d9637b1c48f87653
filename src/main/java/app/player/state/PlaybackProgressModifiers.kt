package app.player.state

import app.ads.CuePoint
import component.StateModifier
import viewstate.PlaybackProgress
import viewstate.PlayerViewState

private fun PlayerViewState.progress(change: (PlaybackProgress) -> PlaybackProgress) = copy(playback = change(playback))

/** The content is [duration] ms long. */
data class DurationModifier(val duration: Int) : StateModifier {
    override fun modify(current: PlayerViewState) = current.progress { it.copy(duration = duration) }
}

/** The content's ad breaks stand at [cuePoints]. */
data class AdCuePointsModifier(val cuePoints: List<CuePoint>) : StateModifier {
    override fun modify(current: PlayerViewState) = current.progress { it.copy(cuePoints = cuePoints) }
}

/** Whether an ad plays ([isEnabled]), of the break at [position] (-1 when none is named). */
data class TeamAssemblyEvent(val isEnabled: Boolean, val position: Int = -1) : StateModifier {
    override fun modify(current: PlayerViewState) =
        current.progress { it.copy(adPlaying = isEnabled, adBreakPosition = position) }
}

/** Whether the player's progress is followed (the sound is on). */
data class TrackProgressModifier(val enabled: Boolean) : StateModifier {
    override fun modify(current: PlayerViewState) = current.progress { it.copy(trackProgress = enabled) }
}

/** The video is [width] x [height] pixels. */
data class VideoSizeModifier(val width: Int, val height: Int) : StateModifier {
    override fun modify(current: PlayerViewState) =
        current.progress { it.copy(videoWidth = width, videoHeight = height) }
}
