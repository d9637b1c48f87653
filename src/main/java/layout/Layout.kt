package layout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * How a group of components is laid out: a grid or a linear list, each in one orientation.
 * [value] names the kind and [name] the orientation, as analytics reports them ("GroupType",
 * "GroupOrientation").
 */
sealed class Layout(val value: Type, val name: Orientation) {

    enum class Type { GRID, LINEAR }

    enum class Orientation { HORIZONTAL, VERTICAL }

    data class Grid(val orientation: Orientation = Orientation.VERTICAL) : Layout(Type.GRID, orientation)

    data class Linear(val orientation: Orientation = Orientation.VERTICAL) : Layout(Type.LINEAR, orientation)

    /**
     * What a layout screen runs in: its lifecycle and view model store, and the [identifier] of
     * the layout it shows.
     */
    interface LayoutHost : LifecycleOwner, ViewModelStoreOwner {
        val identifier: Any
    }
}
