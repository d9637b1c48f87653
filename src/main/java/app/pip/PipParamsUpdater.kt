/*
 * A callback that takes the player's layout coordinates and, when the activity is not already in
 * PiP, asks PipSupport to enter PiP. The source rect hint is the player's bounds in the window and
 * the aspect ratio is its width over height. Auto-enter follows the constructor flag on Android 12
 * and above.
 */
package app.pip

import android.app.Activity
import android.app.PictureInPictureParams
import android.graphics.Rect
import android.os.Build
import android.util.Rational
import androidx.annotation.RequiresApi
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize
import pipsupport.PipSupport

internal class PipParamsUpdater(
  private val activity: Activity,
  private val autoEnterEnabled: Boolean
) : (LayoutCoordinates) -> Unit {

  /**
   * PictureInPictureParams exists only from API 26, so callers must be on that level.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  private fun enterPiP(rect: Rect, size: IntSize) {
    PipSupport.enterPip(activity) {
      PictureInPictureParams
        .Builder()
        .apply {
          // Auto-enter is only available from Android 12
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setAutoEnterEnabled(autoEnterEnabled)
          }
          setSourceRectHint(rect)
          // E.g. a 1920 by 1080 player gives the ratio 1920:1080.
          setAspectRatio(Rational(size.width, size.height))
        }.build()
    }
  }

  override fun invoke(layoutCoordinates: LayoutCoordinates) {
    if(!PipSupport.isInPip(activity)) {
      val size = layoutCoordinates.size
      val position = layoutCoordinates.positionInWindow()

      // Source rect hint matches the player's bounds in the window
      val x = position.x.toInt()
      val y = position.y.toInt()
      val rect = Rect(x,
        y,
        x + size.width,
        y + size.height)

      enterPiP(rect, size)
    }
  }
}
