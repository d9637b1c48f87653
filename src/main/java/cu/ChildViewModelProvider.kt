package cu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Finds the child screens of a host among the fragments of [fragmentManager]: those that
 * [predicate] accepts, given each fragment and its tag.
 */
class ChildViewModelProvider(
    val fragmentManager: FragmentManager,
    private val predicate: (Fragment, String?) -> Boolean,
) {
    /** The accepted fragments, in the order they were added. */
    fun children(): List<Fragment> = fragmentManager.fragments.filter { predicate(it, it.tag) }
}
