package app.extensions

import android.view.View
import androidx.core.view.isVisible

/**
 * Shows the view, or takes it out of the layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    isVisible = visible
}
