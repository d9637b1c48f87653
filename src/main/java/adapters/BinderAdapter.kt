package adapters

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import binding.ComponentBinding
import themed.ThemedComponentBinder

/** Holds a [ThemedComponentBinder] in a component catalog: the catalog's binder that draws through it. */
class BinderAdapter(private val themedComponentBinder: ThemedComponentBinder) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        themedComponentBinder.Render(componentData)
    }
}
