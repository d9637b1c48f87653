package events

import app.cards2.ComponentData
import component.feed.PrinoTiaViewState

/**
 * A feed's place in the event context chain: its current [viewState], null before the first, and
 * for an event from one of its components, that [componentData].
 */
data class PrinoTiaContext(val viewState: PrinoTiaViewState?, val componentData: ComponentData? = null)

/** The feed component [componentData] was shown to the user. */
data class ComponentImpressionEvent(val componentData: ComponentData)
