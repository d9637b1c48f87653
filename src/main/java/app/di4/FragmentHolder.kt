/*
 * Wraps a Fragment and exposes its arguments, child fragment manager, saved-state registry and
 * view-model owner as overridable properties. Each property reads from the fragment every time it
 * is accessed.
 */
package app.di4

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry

abstract class FragmentHolder(open val fragment: Fragment) {

    /**
     * When the fragment has no arguments, this returns Bundle.EMPTY, so callers never see null.
     */
    open val arguments: Bundle
        get() = fragment.arguments ?: Bundle.EMPTY

    open val childFragmentManager: FragmentManager
        get() = fragment.childFragmentManager

    open val savedStateRegistry: SavedStateRegistry
        get() = fragment.savedStateRegistry

    open val viewModelStoreOwner: ViewModelStoreOwner
        get() = fragment
}
