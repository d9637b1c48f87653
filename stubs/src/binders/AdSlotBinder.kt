// Stand-in for the ad SDK's ad-slot binder (the ad service can't be had here): a feed's ad slot
// is drawn as nothing, so no ad is requested or served.
package binders

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.shared.SharedComponent
import binding.ComponentBinding

/** Binds a feed's [app.cards2.ContentBlock.Block.AdSlot]; with no ad service, the slot stays empty. */
class AdSlotBinder(private val sharedComponent: SharedComponent) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
    }
}
