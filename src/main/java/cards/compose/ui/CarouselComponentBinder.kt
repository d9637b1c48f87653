/*
 * Renders a carousel content block in Compose by wrapping the injected SectionRenderer's output in
 * a Box that can span edge to edge. When an item is clicked, the renderer reports its index back.
 * If the block declares a SELECT interaction, the binder turns that index into a URI action for
 * actionHandler.
 */
package cards.compose.ui

import binding.ChildComponent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ComponentDataUtils
import app.cards2.ContentBlock
import app.content.BaseInteraction as Action3
import app.immutable.ChildrenSlot
import binding.ComponentBinding
import cards.lists.SectionRenderer
import modifiers.ModifierUtils

class CarouselComponentBinder(
  private val carouselFactory: SectionRenderer,
  private val actionHandler: (ComponentAction) -> Unit
) : ComponentBinding.ComponentBinder {
  @Composable
  override fun bind(
    componentData: ComponentData,
    children: ChildrenSlot<ChildComponent>,
  ) {
    // The cast throws ClassCastException for any other block type, so this binder must only be
    // registered for Carousel2 blocks.
    val block = componentData.block as ContentBlock.Block.Carousel2
    Box(
      modifier = ModifierUtils.edgeToEdgeModifier(Modifier, block.isEdgeToEdge).testTag("nodeParent"),
      contentAlignment = Alignment.TopStart
    ) {
      // Item clicks are only forwarded when the block declares a select interaction.
      val hasSelectInteraction: Boolean =
        remember(block.interactions) {
          // Computed once per set of interactions and kept across recompositions until they
          // change.
          block.interactions.any {
            // Invocation is compared by reference, so only that exact SELECT instance counts.
            it is Action3.GeneratedAction && it.invocation === Action3.Invocation.SELECT
          }
        }
      // Stays null when the block sets no item width.
      val itemFraction: Float? = block.itemWidth?.fraction
      val onItemClick: (Int) -> Unit = { this@CarouselComponentBinder.onItemClick(hasSelectInteraction, componentData, it) }
      // The current composer is passed in so the renderer composes into this Box.
      carouselFactory.render(
        componentData,
        children,
        itemFraction,
        onItemClick,
        // The Java renderer takes the composable lambda in its compiled form (item, child, composer, changed).
        CarouselComposables.carouselLambda as Any as Function4<*, *, *, *, *>,
        currentComposer,
        0
      )
    }
  }

  private fun onItemClick(
    hasSelectInteraction: Boolean,
    componentData: ComponentData,
    index: Int
  ) {
    if (hasSelectInteraction) {
      actionHandler(
        ComponentAction(
          Uri.parse(
            "cuento://carousel//" + ComponentDataUtils.getComponentId(componentData)
                + "/" + index
          ),
          componentData
        )
      )
    }
  }
}
