package cards.lists

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import binding.ComponentBinding
import components.ComponentCatalog

/**
 * The renderer that inner lists draw their children with: each child goes to the binder that
 * [catalog] holds for it; a child it holds no binder for is left out.
 */
class StandardComponents(private val catalog: ComponentCatalog) {

    fun componentRenderer(): @Composable (ComponentData) -> Unit = { component ->
        (catalog.binderFor(component) as? ComponentBinding.ComponentBinder)?.bind(component)
    }

    companion object {
        /** The shared set, over a catalog of its own (no binders are registered in it yet). */
        val instance = StandardComponents(ComponentCatalog.Builder())
    }
}
