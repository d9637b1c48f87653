package binding

import app.cards2.ComponentData
import app.immutable.ChildrenSlot

/**
 * One child of a container component, as the feed hands it to the container's binder: the data
 * with the binder that draws it, and for a container child its own children.
 */
sealed interface ChildComponent {

    val binder: ComponentBinding.ComponentBinder

    val componentData: ComponentData

    // The data under the other names the binders read it by.
    val data: ComponentData get() = componentData
    val payload: ComponentData get() = componentData
    val component: ComponentData get() = componentData

    /** A child drawn from its data alone. */
    data class ComposableChild(
        override val binder: ComponentBinding.ComponentBinder,
        override val componentData: ComponentData,
    ) : ChildComponent {
        val composable: ComponentBinding.ComponentBinder get() = binder
    }

    /** A container child, drawn with its own children. */
    data class DataChild(
        override val binder: ComponentBinding.ComponentBinder,
        override val componentData: ComponentData,
        val children: ChildrenSlot<ChildComponent>,
    ) : ChildComponent
}
