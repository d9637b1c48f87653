/*
 * When invoked, it sets the binder's layout mode from the item's position against the scroll
 * threshold, then stores that position.
 */
package video.compose.binder

import app.cards2.ComponentData as CardComponentData
import layout.LayoutMode

class LayoutModeUpdater(private val binder: BaseComponentBinder, private val item: CardComponentData) {
    operator fun invoke() {
        binder.setLayoutMode(
            if (binder.positionOf(item.block.id) > binder.getScrollThreshold()) {
                LayoutMode.INLINE
            } else {
                LayoutMode.FEATURE
            }
        )
        binder.setPosition(binder.positionOf(item.block.id))
    }
}
