package binding

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.immutable.ChildrenSlot

/**
 * The binders that a component catalog holds: each one draws one kind of [ComponentData] in a
 * feed.
 */
interface ComponentBinding {

    /** Anything a catalog holds for a component type. */
    interface Binder

    /**
     * Draws a component. A container (stack, group, node, carousel) draws the [ChildComponent]s
     * that the feed resolved for it; any other binder draws its data alone.
     */
    interface ComponentBinder : Binder {

        @Composable
        fun bind(componentData: ComponentData) {
        }

        @Composable
        fun bind(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) {
            bind(componentData)
        }
    }

    /** Draws a component that has no children of its own. */
    interface ComponentBinder2 : ComponentBinder {

        @Composable
        override fun bind(componentData: ComponentData)
    }
}
