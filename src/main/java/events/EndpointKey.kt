package events

import app.cards2.ComponentData

/** The takeover component (or the parent of one) [componentData] came into view in a feed. */
data class EndpointKey(val componentData: ComponentData)
