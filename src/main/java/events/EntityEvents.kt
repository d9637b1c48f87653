package events

import app.cards2.ComponentData

/**
 * The entity page's component ([componentData]) whose lifecycle events the page's tracker reports.
 */
data class EntityEvents(val componentData: ComponentData)
