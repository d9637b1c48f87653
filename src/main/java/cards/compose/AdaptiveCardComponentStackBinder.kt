/*
 * Renders one card's component data as a composable stack: the style provider turns the data into
 * stack content, and RenderStackComponents draws it.
 */
package cards.compose

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import binding.ComponentBinding
import velmedex.providers.CardStyleProvider
import ui.practical.stack.RenderStackComponents

class AdaptiveCardComponentStackBinder(
  private val cardStyleProvider: CardStyleProvider
) : ComponentBinding.ComponentBinder2 {

  @Composable
  override fun bind(componentData: ComponentData) {
    RenderStackComponents(
      stackContent = cardStyleProvider.bind(componentData)
    )
  }
}
