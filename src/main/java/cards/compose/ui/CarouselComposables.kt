/*
 * Renders one child component by its kind: composable children bind their payload, while data
 * children hand their data and nested children to their binder.
 */
package cards.compose.ui

import androidx.compose.runtime.Composable
import binding.ChildComponent

internal object CarouselComposables {

    val carouselLambda: @Composable (Int, ChildComponent) -> Unit = { pageIndex, component ->
        when (component) {
            is ChildComponent.ComposableChild -> {
                component.composable.bind(component.payload)
            }

            is ChildComponent.DataChild -> {
                component.binder.bind(component.data, component.children)
            }
        }
    }

}
