/*
 * Supplies the default PiP control, shown only while playback allows PiP and has not ended.
 */
package app.pip

import playback.PlaybackStateMapper
import viewstate.PlayerViewState
import skin.PipControlStyle
import app.R.drawable as radio
import app.R.string as menuItem

object PipControlDefaults {
  private val defaultStyle = PipControlStyle(
    "base.enter.pip.control",
    radio.icon_enter_pip
  )

  /**
   * Created once when the object is first used, so every caller shares this instance.
   */
  internal val defaultControl =
    PipControl(
      menuItem.picture_in_picture,
      defaultStyle,
      PipControlEvents.Default,
      ::isControlVisible
    )

  private fun isControlVisible(
    playerViewState: PlayerViewState
  ) = playerViewState.playbackState.canPip && !PlaybackStateMapper.map(playerViewState).isEnded
}
