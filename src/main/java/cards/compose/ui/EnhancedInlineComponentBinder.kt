/*
 * Hands all rendering of a component to EnhancedInlineRenderer, passing the component data and the
 * action handler given at construction.
 */
package cards.compose.ui

import androidx.compose.runtime.Composable
import app.cards2.ComponentAction
import app.cards2.ComponentData
import binding.ComponentBinding

class EnhancedInlineComponentBinder(private val actionHandler: (ComponentAction) -> Unit) : ComponentBinding.ComponentBinder {

  @Composable
  override fun bind(componentData: ComponentData) {
    EnhancedInlineRenderer.render(componentData, actionHandler)
  }
}
