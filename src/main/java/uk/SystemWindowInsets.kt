package uk

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * For a view drawn edge to edge: pads it by the system bars and the display cutout, on top of
 * the padding it was laid out with, each time the insets change.
 */
fun View.applySystemWindowInsets() =
    padByInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

/** Pads the view by the insets of [types], on top of the padding it was laid out with. */
internal fun View.padByInsets(types: Int) {
    val start = paddingLeft
    val top = paddingTop
    val end = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(types)
        view.setPadding(start + bars.left, top + bars.top, end + bars.right, bottom + bars.bottom)
        insets
    }
}
