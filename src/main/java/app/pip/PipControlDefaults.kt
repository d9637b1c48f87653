package app.pip

import playback.PlaybackStateMapper
import playerstate.PlayerViewState
import skin.PipControlStyle

object PipControlDefaults {
  private val defaultStyle = PipControlStyle(
    "base.enter.pip.control",
    radio.icon_enter_pip
  )

  internal val defaultControl =
    PipControl(
      menuItem.picture_in_picture,
      defaultStyle,
      PipControlEvents.Default,
      ::isControlVisible
    )

  /**
   * Shown only when playback allows PiP and the mapped playback state has not ended.
   */
  private fun isControlVisible(
    playerViewState: PlayerViewState
  ) = playerViewState.playbackState.canPip && !PlaybackStateMapper.map(playerViewState).isEnded
}
