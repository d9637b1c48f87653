/*
 * Hands an ad slot block to the AdViewBinder, which draws the ad for it.
 */
package cards.compose.ui

import ads.AdViewBinder
import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock
import binding.ComponentBinding

/** A feed's [ContentBlock.Block.AdSlot]: the display ad that [adViewBinder] loads for the slot. */
class DisplayAdComponentBinder(private val adViewBinder: AdViewBinder) : ComponentBinding.ComponentBinder2 {
    @Composable
    override fun bind(componentData: ComponentData) {
        val slot = componentData.block<ContentBlock.Block.AdSlot>()
        // Each slot field is copied into the request unchanged; nothing is checked or defaulted
        // here.
        adViewBinder.bind(DefaultDisplayAdBinderRequest(slot.id, slot.adSystem, slot.pathSuffix, slot.parameters, slot.adStyle))
    }
}
