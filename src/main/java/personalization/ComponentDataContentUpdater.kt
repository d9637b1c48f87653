package personalization

import app.cards2.ComponentData

/**
 * Copies freshly fetched content into the component that shows it (an episode number, a count).
 */
fun interface ComponentDataContentUpdater {
    fun update(componentData: ComponentData, content: Any): ComponentData
}
