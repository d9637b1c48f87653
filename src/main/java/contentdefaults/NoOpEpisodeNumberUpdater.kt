package contentdefaults

import app.cards2.ComponentData
import personalization.ComponentDataContentUpdater

/**
 * Leaves each component as it is.
 */
class NoOpEpisodeNumberUpdater : ComponentDataContentUpdater {
    override fun update(componentData: ComponentData, content: Any): ComponentData = componentData
}
