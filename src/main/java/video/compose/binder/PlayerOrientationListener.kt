/*
 * Copies each OrientationEventListener reading into a MutableIntState unchanged, including
 * ORIENTATION_UNKNOWN (-1) when the device lies flat.
 */
package video.compose.binder

import android.content.Context
import android.view.OrientationEventListener
import androidx.compose.runtime.MutableIntState

class PlayerOrientationListener(context: Context, private val orientation: MutableIntState) :
    OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        this.orientation.intValue = orientation
    }
}
