/*
 * Extension helpers for dismissing a dialog only while visible, and for testing whether a
 * component source has content.
 */
package app.feed2

import androidx.fragment.app.DialogFragment
import sources.ComponentSource

fun DialogFragment.dismissIfVisible() {
    if (isVisible) {
        this.dismissAllowingStateLoss()
    }
}

fun ComponentSource.hasDisplayableContent(): Boolean {
    // Text that is blank or whitespace-only counts as empty, while images always count.
    return when (this) {
        is ComponentSource.Text -> !text.isBlank()
        is ComponentSource.Image -> true
        is ComponentSource.Empty -> false
    }
}
