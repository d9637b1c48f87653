package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runs [block] with the fragment's activity; does nothing while the fragment is not attached.
 */
inline fun Fragment.withActivity(block: (FragmentActivity) -> Unit) {
    activity?.let(block)
}
