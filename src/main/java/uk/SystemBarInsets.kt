package uk

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * For the root of an edge-to-edge screen with its own toolbar: pads it by the status and
 * navigation bars, on top of the padding it was laid out with, each time the insets change.
 */
fun View.applySystemBarInsets() = padByInsets(WindowInsetsCompat.Type.systemBars())
